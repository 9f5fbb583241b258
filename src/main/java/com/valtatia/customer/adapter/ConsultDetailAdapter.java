/*
 * Binds a list of ConsultEntity items into item_consult_details rows, building a
 * ConsultDetailViewHolder for each new row and reusing it through the view tag. The consult type
 * decides whether the title view or the level view shows and whether an address appears. The
 * avatar, name, company and types are then filled for every row. The adapter keeps its own
 * reference to the list passed in, so its count and rows follow changes to that list.
 */
package com.valtatia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.widget.SunshineLevelTextView;

import java.util.List;

/**
 * 咨询师列表适配器
 */
@Deprecated
public class ConsultDetailAdapter extends ConsultBaseAdapter {

	private Context context;
	/**
	 * Loads avatars as circles through the shared image loader.
	 */
	private ImageLoaderManager imageLoader;
	private List<ConsultEntity> consults;

	public ConsultDetailAdapter(Context context, List<ConsultEntity> consults) {
		super(context, consults);
		this.context = context;
		this.imageLoader = ImageLoaderManager.getInstance(context);
		this.consults = consults;
	}

	@Override
	public int getCount() {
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
		ConsultDetailViewHolder holder;

		if (convertView == null) {
			holder = new ConsultDetailViewHolder();
			// Inflated with a null parent, so the layout root's params are not resolved against
			// the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_consult_details, null);

			holder.avatar = (ImageView) convertView.findViewById(R.id.ivAvatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.tvName);

			holder.levelText = (SunshineLevelTextView) convertView.findViewById(R.id.tvLevel);
			holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);

			holder.companyText = (TextView) convertView.findViewById(R.id.tvCompany);
			holder.typesText = (TextView) convertView.findViewById(R.id.tvTypes);

			holder.addressText = (TextView) convertView.findViewById(R.id.tvAddress);

			convertView.setTag(holder);
		} else {
			holder = (ConsultDetailViewHolder) convertView.getTag();
		}
		ConsultEntity consult = consults.get(position);

		// Type 0 puts the degree in the title view and type 1 the title; both show the address
		// only when ltype is non-zero. Type 2 hides title and address, shows the level view, and
		// clears their text so recycled rows carry nothing over. Other types leave these views as
		// the recycled row had them.
		switch (consult.getType()) {
		case 0:
			holder.titleText.setVisibility(View.VISIBLE);
			holder.levelText.setVisibility(View.GONE);
			holder.titleText.setText(consult.getDegree());

			if (consult.getLtype() == 0) {
				holder.addressText.setVisibility(View.GONE);
			} else {
				holder.addressText.setVisibility(View.VISIBLE);
				holder.addressText.setText(consult.getAddress());
			}
			break;

		case 1:
			holder.titleText.setVisibility(View.VISIBLE);
			holder.levelText.setVisibility(View.GONE);
			holder.titleText.setText(consult.getTitle());

			if (consult.getLtype() == 0) {
				holder.addressText.setVisibility(View.GONE);
			} else {
				holder.addressText.setVisibility(View.VISIBLE);
				holder.addressText.setText(consult.getAddress());
			}
			break;

		case 2:
			holder.titleText.setVisibility(View.GONE);

			holder.levelText.setVisibility(View.VISIBLE);
			holder.titleText.setText("");

			holder.addressText.setVisibility(View.GONE);
			holder.addressText.setText("");
			break;
		}
		// These four fields are set for every type, so they never show a previous row's data.
		imageLoader.getImageLoader().displayImage(consult.getLogo(), holder.avatar, imageLoader.getCircleOptions());
		holder.nameText.setText(consult.getRealName());
		holder.companyText.setText(consult.getCompany());
		holder.typesText.setText(consult.getTypes());

		return convertView;
	}

}
