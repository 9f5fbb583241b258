/*
 * Supplies consultant rows to a list in FindDocFragment and opens a consultant's page when a row
 * is tapped. The consults list is assigned from outside and read on each adapter call. Each row
 * shows name, company, types, star rating and an avatar loaded with circle options from the
 * fragment's service locator, plus a status tag chosen by the consult's type. A tap made without a
 * logged-in user opens the login screen instead.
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
import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.activity.ResumeOfDoctorActivity;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ListUtils;
import com.valtatia.customer.widget.MyRationgBar;

import java.util.ArrayList;

class ConsultListAdapter extends BaseAdapter implements OnItemClickListener {

	/**
	 * Assigned from outside the adapter; getConsult and getItemId read it directly on every call.
	 */
	ArrayList<ConsultEntity> consults;
	final FindDocFragment fragment;

	ConsultListAdapter(FindDocFragment fragment) {
		this.fragment = fragment;
	}

	public ConsultEntity getConsult(int position) {
		return consults.get(position);
	}

	@Override
	public int getCount() {
		return ListUtils.sizeOf(consults);
	}

	@Override
	public Object getItem(int position) {
		return getConsult(position);
	}

	@Override
	public long getItemId(int position) {
		// The consult's own id becomes the row id, and onItemClick receives it as the id argument.
		return getConsult(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorViewHolder viewHolder;
		// Inflates and caches the row views only when no recycled view is passed in; otherwise the
		// cached DoctorViewHolder is reused.
		if (convertView == null) {
			convertView = View.inflate(fragment.getActivity(), R.layout.consult_item, null);
			viewHolder = new DoctorViewHolder(this);
			convertView.setTag(viewHolder);
			viewHolder.logoView = (ImageView) convertView.findViewById(2131558870);
			viewHolder.nameView = (TextView) convertView.findViewById(2131558871);
			viewHolder.companyView = (TextView) convertView.findViewById(R.id.company);
			viewHolder.typesView = (TextView) convertView.findViewById(R.id.consult_ability);
			viewHolder.statusView = (TextView) convertView.findViewById(2131558873);
			viewHolder.ratingBar = (MyRationgBar) convertView.findViewById(2131558872);
		} else {
			viewHolder = (DoctorViewHolder) convertView.getTag();
		}

		ConsultEntity consult = getConsult(position);
		viewHolder.nameView.setText(consult.getRealName());
		viewHolder.companyView.setText(consult.getCompany());
		viewHolder.typesView.setText(consult.getTypes());
		viewHolder.ratingBar.setStar(consult.getStarLevel());
		// Types 0, 1 and 2 each set text, background and rating visibility; any other type value
		// leaves those three as the recycled view last had them.
		switch (consult.getType()) {
		case 0:
			viewHolder.statusView.setText(R.string.assist);
			viewHolder.statusView.setBackgroundResource(R.drawable.shape_corner_assistant);
			viewHolder.ratingBar.setVisibility(View.VISIBLE);
			break;
		case 1:
			viewHolder.statusView.setText(R.string.expert);
			viewHolder.statusView.setBackgroundResource(R.drawable.shape_corner_doctor);
			viewHolder.ratingBar.setVisibility(View.VISIBLE);
			break;
		case 2:
			viewHolder.statusView.setText(R.string.therapist);
			viewHolder.statusView.setBackgroundResource(R.drawable.shape_corner_therapist);
			// INVISIBLE, not GONE, so the row keeps the rating bar's space and its layout matches
			// the other types.
			viewHolder.ratingBar.setVisibility(View.INVISIBLE);
			break;
		}

		fragment.serviceLocator.getImageLoader().displayImage(consult.getLogo(), viewHolder.logoView,
				fragment.serviceLocator.getCircleOptions());

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A user id of -1 is treated as not logged in, so the login screen opens instead of the
		// consultant page.
		if (GlobalState.getUserId() == -1) {
			LoginActivity.start(fragment.getActivity(), false);
		} else {
			// The id is the consult id from getItemId, narrowed to int for the activity.
			ResumeOfDoctorActivity.start(fragment.getActivity(), (int) id, "找咨询师");
		}
	}
}
