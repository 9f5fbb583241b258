/*
 * Feeds the category grid of FindConsultByCategoryFragment and handles taps on it. Every adapter
 * call reads the fragment's categories list directly, so the grid shows whatever list the fragment
 * holds when the adapter is notified. A tap starts an order through the fragment's consultApi,
 * with the fragment itself passed as the callback, then logs an analytics event and shows the
 * fragment's loading state. Cell views are cached in a CategoryViewHolder attached as the view's
 * tag.
 */
package com.valtatia.customer.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.SymptomCategoryEntity;
import com.valtatia.customer.util.AnalyticsEvents;

class ConsultGridAdapter extends BaseAdapter implements OnItemClickListener {

	final FindConsultByCategoryFragment fragment;

	ConsultGridAdapter(FindConsultByCategoryFragment fragment) {
		this.fragment = fragment;
	}

	public SymptomCategoryEntity getCategory(int position) {
		// Each element is cast on read; an element of another type throws ClassCastException, and
		// an out-of-range position throws from the list.
		return (SymptomCategoryEntity) fragment.categories.get(position);
	}

	@Override
	public int getCount() {
		// A null categories list counts as empty, so the grid can be attached before any
		// categories arrive.
		return fragment.categories != null ? fragment.categories.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id only identifies a category while the list order stays
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder viewHolder;
		// A cell is inflated only when the grid offers no recycled view; the holder stored as the
		// tag lets reused views skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(fragment.getActivity(), R.layout.consult_by_category_item, null);
			viewHolder = new CategoryViewHolder(this);
			convertView.setTag(viewHolder);
			viewHolder.imageView = (ImageView) convertView.findViewById(2131559007);
			viewHolder.nameView = (TextView) convertView.findViewById(2131559008);
		} else {
			viewHolder = (CategoryViewHolder) convertView.getTag();
		}

		SymptomCategoryEntity category = getCategory(position);
		// The image loads through the shared image loader with the plain display options.
		fragment.serviceLocator.getImageLoader().displayImage(category.getUrl(), viewHolder.imageView,
				fragment.serviceLocator.getPlainOptions());
		viewHolder.nameView.setText(category.getTypeName());

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SymptomCategoryEntity category = (SymptomCategoryEntity) fragment.categories.get(position);
		// Only the category id and name vary between taps; the fragment receives the outcome of
		// the order request.
		fragment.consultApi.createOrder(true, 0, category.getTypeId(), category.getTypeName(), 0, 0, 0, 2, 0, "",
				fragment);
		AnalyticsEvents.trackSelectConsultCategory(fragment.getActivity(), category.getTypeName());
		fragment.showLoading();
	}

}
