/*
 * Lists a user's orders in MyAskItemFragment, showing the consultant's name, company, avatar and
 * rating with a label for the product type. Consultant details come from the ConsultCache
 * singleton when cached, otherwise they are built from the order itself. Tapping a row opens
 * AskQuestionActivity for that order, with the product type mapped to an ask type. Row views are
 * cached in a QuestionViewHolder attached as the view's tag.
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
import com.valtatia.customer.activity.AskQuestionActivity;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.cache.ConsultCache;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.entity.NoUsingOrderEntity;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.widget.MyRationgBar;

import java.util.List;

class MyAskAdapter extends BaseAdapter implements OnItemClickListener {
	/**
	 * Shared consultant cache, looked up by consult id in getView before falling back to the
	 * order's own data.
	 */
	ConsultCache consultCache = ConsultCache.getInstance();
	/**
	 * A null list counts as empty in getCount.
	 */
	List<NoUsingOrderEntity> items;
	final MyAskItemFragment fragment;

	MyAskAdapter(MyAskItemFragment fragment) {
		this.fragment = fragment;
	}

	public NoUsingOrderEntity getOrder(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {
		// The order id serves as the row id.
		return getOrder(position).getOrderId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(fragment.getActivity(), R.layout.product_item, null);
			viewHolder = new QuestionViewHolder(fragment);
			convertView.setTag(viewHolder);
			viewHolder.typeLabel = (TextView) convertView.findViewById(2131558882);
			viewHolder.titleView = (TextView) convertView.findViewById(2131558884);
			viewHolder.subtitleView = (TextView) convertView.findViewById(2131558885);
			viewHolder.logoView = (ImageView) convertView.findViewById(R.id.icon);
			viewHolder.ratingBar = (MyRationgBar) convertView.findViewById(2131558886);
		} else {
			viewHolder = (QuestionViewHolder) convertView.getTag();
		}

		NoUsingOrderEntity order = getOrder(position);
		// A cache miss builds the consult from the order, so every row still has a name, company,
		// logo and star level to show.
		ConsultEntity consult = consultCache.getConsult(order.getConsultId());
		if (consult == null) {
			consult = order.converConsultEntity();
		}

		// Product type 2 shows the half-hour label on light orange and type 3 the one-hour label
		// on light red; any other type hides the label.
		if (order.getProductType() == 2) {
			viewHolder.typeLabel.setVisibility(View.VISIBLE);
			viewHolder.typeLabel.setText(R.string.product_half_hour_consult);
			viewHolder.typeLabel.setBackgroundColor(fragment.getResources().getColor(R.color.light_orange));
		} else if (order.getProductType() == 3) {
			viewHolder.typeLabel.setVisibility(View.VISIBLE);
			viewHolder.typeLabel.setText(R.string.product_one_hour_consult);
			viewHolder.typeLabel.setBackgroundColor(fragment.getResources().getColor(R.color.light_red));
		} else {
			// INVISIBLE keeps the label's space, so titles line up across rows.
			viewHolder.typeLabel.setVisibility(View.INVISIBLE);
		}
		viewHolder.titleView.setText(consult.getRealName());
		viewHolder.subtitleView.setText(consult.getCompany());

		// The image loader comes from the application instance rather than the fragment.
		ImageLoaderManager imageLoaderManager = ImageLoaderManager.getInstance(UserApplication.getInstance());
		imageLoaderManager.getImageLoader().displayImage(consult.getLogo(), viewHolder.logoView,
				imageLoaderManager.getCircleOptions());

		viewHolder.ratingBar.setStar(consult.getStarLevel());

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is taken to be a header row, so each later position maps to the order one
		// index lower; for example position 3 opens items[2].
		if (position != 0) { // click on head item do nothing
			NoUsingOrderEntity order = getOrder(position-1);
			int askType = 0;
			// Maps product type to ask type: 2 gives 5 and 3 gives 4, matching the question types
			// QuestionListAdapter labels half-hour and one-hour; any other type gives 0.
			if (order.getProductType() == 2) {
				askType = 5;
			} else if (order.getProductType() == 3) {
				askType = 4;
			}
			// The consult passed on is always built from the order here, never taken from the
			// cache.
			AskQuestionActivity.start(fragment.getActivity(), order.converConsultEntity(), askType, order.getOrderId(), 0l, true);
		}
	}

}
