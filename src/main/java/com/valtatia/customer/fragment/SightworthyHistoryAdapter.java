/*
 * Lists a SightworthyHistoryFragment's infoList, showing each entry's name, logo and a check mark.
 * Each call reads the fragment's current list, and every row is checked against the fragment's
 * infoCache.
 */
package com.valtatia.customer.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.InfoListEntity;

class SightworthyHistoryAdapter extends BaseAdapter {
	final SightworthyHistoryFragment fragment;

	SightworthyHistoryAdapter(SightworthyHistoryFragment fragment) {
		this.fragment = fragment;
	}

	public InfoListEntity getInfo(int position) {
		return fragment.infoList.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return fragment.infoList != null ? fragment.infoList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getInfo(position);
	}

	@Override
	public long getItemId(int position) {
		// Each row's id is its info id, not its position, so item clicks receive that id.
		return getInfo(position).getInfoId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SightworthyHistoryViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(fragment.getActivity(),
					R.layout.fragment_sightworthy_history_adapter, null);
			holder = new SightworthyHistoryViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.sightworthy_history_name);
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.sightworthy_history_logo);
			holder.checkView = (ImageView) convertView
					.findViewById(R.id.sightworthy_history_check);
			convertView.setTag(holder);
		} else {
			holder = (SightworthyHistoryViewHolder) convertView.getTag();
		}

		InfoListEntity entity = getInfo(position);

		holder.nameView.setText(entity.getName());
		// The logo is loaded through the helper's image loader with its display options. The check
		// mark below is set on every bind, so recycled rows never keep an old state.
		fragment.helper.getImageLoader().displayImage(entity.getLogo(), holder.logoView,
				fragment.helper.getDisplayOptions());

		// The check mark is shown when the cache has no entry for this info id. When the cache has
		// one, the mark is hidden but keeps its space.
		if (null == fragment.infoCache.find(entity.getInfoId())) {
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.checkView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
