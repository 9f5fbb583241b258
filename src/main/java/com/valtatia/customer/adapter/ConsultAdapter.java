/*
 * Binds a list of consult entities into list rows. The doctor item layout is inflated once per
 * recycled row, and its child views are cached in a holder kept as the view tag. Each row's type
 * picks what is shown: degree or title text with an optional address, or the level view with info
 * and address hidden. Logo, name, company and types are then set for every row, with the logo
 * loaded through the image loader using circular options.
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

@Deprecated
public class ConsultAdapter extends ConsultBaseAdapter {
	private Context context;
	private List<ConsultEntity> consults;
	private ImageLoaderManager imageManager;

	public ConsultAdapter(final Context context, final List<ConsultEntity> consults) {
		super(context, consults);
		this.context = context;
		this.consults = consults;
		this.imageManager = ImageLoaderManager.getInstance(context);
	}

	@Override
	public int getCount() {
		return this.consults.size();
	}

	@Override
	public Object getItem(final int position) {
		// Returns null here and 0 from getItemId, so callers must not rely on items or ids;
		// getView reads rows straight from the list.
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ConsultViewHolder holder = null;
		// A null convertView means there is no recycled row, so the holder is built once and
		// stored in the tag for later reuse without findViewById.
		if (convertView == null) {
			holder = new ConsultViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.p_consult_doctor_list_item, null);
			holder.logoView = (ImageView) convertView.findViewById(R.id.doctor_logo_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.doctor_name_text);
			holder.infoView = (TextView) convertView.findViewById(R.id.doctor_info_text);
			holder.companyView = (TextView) convertView.findViewById(R.id.doctor_company_text);
			holder.typesView = (TextView) convertView.findViewById(R.id.doctor_types_text);
			holder.tagView = (TextView) convertView.findViewById(R.id.doctor_tag_text);
			holder.levelView = (SunshineLevelTextView) convertView.findViewById(R.id.doctor_level_text);
			holder.addressView = (TextView) convertView.findViewById(R.id.doctor_address_text);
			convertView.setTag(holder);
		} else {
			holder = (ConsultViewHolder) convertView.getTag();
		}
		ConsultEntity item = this.consults.get(position);
		// Rows are recycled, so each case sets the visibility of both info and level views; a type
		// outside 0 to 2 matches no case and keeps whatever the reused row showed.
		switch (item.getType()) {
			case 0: // 显示学历
				holder.infoView.setVisibility(View.VISIBLE);
				holder.levelView.setVisibility(View.GONE);
				holder.infoView.setText(item.getDegree());
				// An ltype of 0 hides the address; any other value shows getAddress().
				if (item.getLtype() == 0) {
					holder.addressView.setVisibility(View.GONE);
				} else {
					holder.addressView.setVisibility(View.VISIBLE);
					holder.addressView.setText(item.getAddress());
				}
				break;
			case 1: // 显示 title
				holder.infoView.setVisibility(View.VISIBLE);
				holder.levelView.setVisibility(View.GONE);
				holder.infoView.setText(item.getTitle());
				if (item.getLtype() == 0) {
					holder.addressView.setVisibility(View.GONE);
				} else {
					holder.addressView.setVisibility(View.VISIBLE);
					holder.addressView.setText(item.getAddress());
				}
				break;
			// Also blanks the text of the hidden views, so degree, title or address text from a
			// reused row does not linger.
			case 2: // 显示阳光等级
				holder.infoView.setVisibility(View.GONE);
				holder.levelView.setVisibility(View.VISIBLE);
				holder.infoView.setText("");
				holder.addressView.setVisibility(View.GONE);
				holder.addressView.setText("");
		}
		// Runs for every type after the switch, overwriting whatever a recycled row held.
		this.imageManager.getImageLoader().displayImage(item.getLogo(), holder.logoView, this.imageManager.getCircleOptions());
		holder.nameView.setText(item.getRealName());
		holder.companyView.setText(item.getCompany());
		holder.typesView.setText(item.getTypes());
		return convertView;
	}
}
