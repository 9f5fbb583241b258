/*
 * Caches the views of one followed-doctor row and handles its two buttons. It finds the entity
 * through the position that MyFellowListAdapter.getView bound last. The cancel button drops the
 * entry from the adapter's list and then calls consultService.cancelFellow. The detail button
 * opens the resume screen for that entity's id.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.widget.MyRationgBar;

class FellowViewHolder implements View.OnClickListener {

	ImageView logoView;

	TextView nameText;

	TextView typesText;

	TextView statusText;

	TextView companyText;

	Button actionButton;

	/**
	 * Rewritten on every bind, because recycled views move between rows; both buttons read it to
	 * choose the entity.
	 */
	int position;

	MyRationgBar ratingBar;

	final MyFellowListAdapter adapter;

	FellowViewHolder(MyFellowListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_cancel : {
				ConsultEntity consultEntity = adapter.consults.remove((int) position);
				// The row is closed, reset and the list refreshed before cancelFellow is sent with
				// the removed entity's id.
				adapter.activity.listView.closeItem((int) position);
				adapter.activity.listView.resetItem((int) position);
				adapter.activity.adapter.notifyDataSetChanged();
				adapter.activity.consultService.cancelFellow(consultEntity.getId(),
						GlobalState.getUserId(), adapter.activity);
				break;
			} //:~ R.id.btn_cancel
			case R.id.btn_detail : {
				// The entity is only looked up, not removed, so the list stays unchanged.
				ConsultEntity consultEntity = adapter.getEntity(position);
				ResumeOfDoctorActivity.start(adapter.activity, consultEntity.getId(),
						"我的关注");
				break;
			} //:~ R.id.btn_detail
		} //:~ switch
	}
}
