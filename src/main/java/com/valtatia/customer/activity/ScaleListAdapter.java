/*
 * Adapter for the scale list screen. It shows each scale's logo and name from its own scales list
 * and reuses row views through a ScaleViewHolder kept in the view tag. Tapping a row opens the
 * start screen for that scale.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.TestInfo;
import com.valtatia.customer.util.ListUtils;

import java.util.ArrayList;

class ScaleListAdapter extends BaseAdapter implements OnItemClickListener {
	final ScaleListActivity activity;
	/**
	 * Holds the rows to show; getCount, getItem, getItemId and getView all read from it.
	 */
	ArrayList<TestInfo> scales;

	ScaleListAdapter(ScaleListActivity activity) {
		this.activity = activity;
	}

	public TestInfo getScale(int position) {
		return scales.get(position);
	}

	@Override
	public int getCount() {
		return ListUtils.sizeOf(scales);
	}

	@Override
	public Object getItem(int position) {
		return getScale(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the scale ids, not positions.
		return getScale(position).getScaleId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScaleViewHolder holder = null;
		// Builds the row and its holder on first use; recycled rows take the holder from the tag.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.scale_list_item, null);
			holder = new ScaleViewHolder(this);
			holder.logo = (ImageView) convertView.findViewById(R.id.logo);
			holder.name = (TextView) convertView
					.findViewById(R.id.scale_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ScaleViewHolder) convertView.getTag();
		}
		TestInfo scale = getScale(position);
		activity.imageLoader.getImageLoader().displayImage(scale.getLogo(),
				holder.logo, activity.imageLoader.getPlainOptions());
		holder.name.setText(scale.getScaleName());
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tap position is used as the index directly, with no offset.
		ScaleStartActivity.start(activity, getScale(position));
	}
}
