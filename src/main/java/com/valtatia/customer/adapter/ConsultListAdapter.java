/*
 * Binds ConsultEntity items into item_consult rows that show a circular avatar, the name, the
 * degree and the tags text. A ConsultListViewHolder is kept in each row's tag so a recycled row
 * skips the view lookups.
 */
package com.valtatia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.util.ImageLoaderManager;

import java.util.List;

/**
 * 咨询师列表适配器
 */
@Deprecated
public class ConsultListAdapter extends BaseAdapter {

	private Context context;
	private ImageLoaderManager imageLoader;
	private List<ConsultEntity> consults;

	public ConsultListAdapter(Context context, List<ConsultEntity> consults) {
		this.context = context;
		this.consults = consults;
		this.imageLoader = ImageLoaderManager.getInstance(context);
	}

	@Override
	public int getCount() {
		// Reads the constructor's list on every call, so that list must not be null.
		return this.consults.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers can't get an entity through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsultListViewHolder holder;

		if (convertView == null) {
			holder = new ConsultListViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_consult, null);

			// The avatar and name views are looked up by numeric ids, which must match views in
			// item_consult or these fields end up null.
			holder.avatar = (ImageView) convertView.findViewById(2131558899);
			holder.nameText = (TextView) convertView.findViewById(2131558900);
			holder.degreeText = (TextView) convertView.findViewById(R.id.tvDegree);
			holder.typesText = (TextView) convertView.findViewById(R.id.tvTags);

			convertView.setTag(holder);
		} else {
			holder = (ConsultListViewHolder) convertView.getTag();
		}

		// All four fields are set on every bind, so recycled rows show nothing from before.
		ConsultEntity consult = consults.get(position);
		imageLoader.getImageLoader().displayImage(consult.getLogo(), holder.avatar, imageLoader.getCircleOptions());
		holder.nameText.setText(consult.getRealName());
		holder.degreeText.setText(consult.getDegree());
		holder.typesText.setText(consult.getTypes());

		return convertView;
	}

}
