/*
 * Adapter for the activity's consult list. It draws each row from the activity's consults list and
 * reuses row views through a ConsultViewHolder kept in the view tag. Rows differ by entry type:
 * types 0 and 1 show a degree or title line and an optional address, and type 2 shows a star
 * rating instead. A tap opens a detail screen, or the login screen for a signed-out user.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.widget.SunshineLevelTextView;

class ConsultListAdapter extends BaseAdapter implements OnItemClickListener {
	final SpecialistActivity activity;

	ConsultListAdapter(SpecialistActivity activity) {
		this.activity = activity;
	}

	public ConsultEntity getConsult(int position) {
		// Positions must be below getCount, and the list element is cast to ConsultEntity.
		return (ConsultEntity) activity.consults.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return activity.consults == null ? 0 : activity.consults.size();
	}

	@Override
	public Object getItem(int position) {
		return getConsult(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsultViewHolder holder = null;
		// First use inflates a row and caches its child views in a holder; recycled rows take the
		// holder from the tag, so no view lookups run again.
		if (convertView == null) {
			holder = new ConsultViewHolder(this);
			convertView = View.inflate(activity, R.layout.consult_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.consult_item_name);
			holder.company = (TextView) convertView
					.findViewById(R.id.consult_item_company);
			holder.types = (TextView) convertView
					.findViewById(R.id.consult_item_types);
			holder.degree = (TextView) convertView
					.findViewById(R.id.consult_item_degree);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.consult_item_logo);
			holder.star = (SunshineLevelTextView) convertView
					.findViewById(R.id.consult_item_stars);
			holder.address = (TextView) convertView
					.findViewById(R.id.consult_item_contact_address);
			convertView.setTag(holder);
		} else {
			holder = (ConsultViewHolder) convertView.getTag();
		}
		ConsultEntity consult = getConsult(position);
		// Each case sets every visibility it touches, since a recycled row may still carry another
		// type's state; a type outside 0 to 2 keeps whatever the recycled row had.
		switch (consult.getType()) {
		case 0:// 咨询师
			holder.star.setVisibility(View.GONE);
			holder.degree.setVisibility(View.VISIBLE);
			holder.degree.setText(consult.getDegree());
			// An ltype of 0 hides the address line; any other ltype shows it.
			if (consult.getLtype() == 0) {
				holder.address.setVisibility(View.GONE);
			} else {
				holder.address.setVisibility(View.VISIBLE);
				holder.address.setText(consult.getAddress());
			}
			break;
		case 1:// 医生
			holder.star.setVisibility(View.GONE);
			holder.degree.setVisibility(View.VISIBLE);
			holder.degree.setText(consult.getTitle());
			if (consult.getLtype() == 0) {
				holder.address.setVisibility(View.GONE);
			} else {
				holder.address.setVisibility(View.VISIBLE);
				holder.address.setText(consult.getAddress());
			}
			break;
		case 2:// 专家
			holder.star.setVisibility(View.VISIBLE);
			holder.degree.setVisibility(View.GONE);
			holder.degree.setText("");
			holder.address.setVisibility(View.GONE);
			holder.address.setText("");
			break;
		}
		activity.loadingHelper.getImageLoader().displayImage(
				consult.getLogo(), holder.logo,
				activity.loadingHelper.getCircleOptions());
		holder.name.setText(consult.getRealName());
		holder.company.setText(consult.getCompany());
		holder.types.setText(consult.getTypes());
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A user id of -1 is taken as signed out; the tap opens login and no detail screen.
		if (GlobalState.getUserId() == -1) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return;
		}
		// Tap positions are one ahead of list indices, so position 1 reads consults index 0.
		int consultId = getConsult(position - 1).getId();
		// Activity types 0 and 1 share the doctor detail screen with a source label; type 2 opens
		// the specialist screen, and other types do nothing.
		if (activity.type == 0 || activity.type == 1)
			ResumeOfDoctorActivity.start(activity, consultId, "首页找咨询师/找医生/专家");
		else if (activity.type == 2) {
			ResumeOfSpecialistActivity.start(activity, consultId);
		}
	}
}
