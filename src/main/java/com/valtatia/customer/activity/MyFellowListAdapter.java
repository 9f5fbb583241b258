/*
 * Lists followed doctors from consults and binds each row's name, company, specialties, star
 * rating, status badge and logo. Views are recycled through FellowViewHolder, which is also the
 * click listener for both row buttons and removes cancelled entries from consults. Most rating
 * callbacks are empty; only onItemDetail acts, and it opens the doctor's resume.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.widget.MyRationgBar;
import com.valtatia.customer.widget.RatingListener;

import java.util.ArrayList;

class MyFellowListAdapter extends BaseAdapter implements RatingListener {

	final MyFellowListActivity activity;
	/**
	 * FellowViewHolder shares this list and removes cancelled entries from it; getEntity throws
	 * IndexOutOfBoundsException for any position outside its current size.
	 */
	ArrayList<ConsultEntity> consults = new ArrayList<ConsultEntity>(1);

	MyFellowListAdapter(MyFellowListActivity activity) {
		this.activity = activity;
	}

	public ConsultEntity getEntity(int position) {
		return consults.get(position);
	}

	@Override
	public void onRatingStart() {

	}

	@Override
	public void onRatingFlagged(int index, boolean userTriggered) {

	}

	@Override
	public void onRatingChanged(int index, float oldMark) {

	}

	@Override
	public void onRatingReset() {

	}

	@Override
	public void onRatingSet(int index, boolean userTriggered) {

	}

	@Override
	public void onRatingUpdated(int index, int rating, boolean userTriggered) {

	}

	@Override
	public void onItemDetail(int listPostion) {
		// Goes to the same screen as the row's detail button, keyed by the entity's id.
		ConsultEntity consultEntity = getEntity(listPostion);
		ResumeOfDoctorActivity.start(activity, consultEntity.getId(), "我的关注");
	}

	@Override
	public void onRatingSelected(int index) {

	}

	@Override
	public void onRatingMarked(int index, boolean userTriggered) {

	}

	@Override
	public void onRatingValues(int[] ratingValues) {

	}

	@Override
	public void onRatingStop() {

	}

	@Override
	public void onRatingToggled(int index, boolean checked) {

	}

	@Override
	public void onRatingDone() {

	}

	@Override
	public void onRatingClear() {

	}

	@Override
	public int getRatingValue(int index) {
		// Reports 0 for every index.
		return 0;
	}

	@Override
	public int getCount() {
		return consults.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the entity ids, not the positions.
		return getEntity(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FellowViewHolder viewHolder = null;
		// Listeners are attached once, when the view is inflated; on reuse only the position
		// changes.
		if (null == convertView) {
			viewHolder = new FellowViewHolder(this);
			convertView = View.inflate(activity, R.layout.list_item_fellow_received, null);
			viewHolder.actionButton = (Button) convertView.findViewById(R.id.btn_cancel);
			viewHolder.logoView = (ImageView) convertView.findViewById(R.id.icon_fellow);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.text_name);
			viewHolder.companyText = (TextView) convertView.findViewById(R.id.text_company);
			viewHolder.typesText = (TextView) convertView.findViewById(R.id.text_expert_in);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.text_fellow_status);
			viewHolder.ratingBar = (MyRationgBar) convertView.findViewById(R.id.myrating);
			viewHolder.actionButton.setOnClickListener(viewHolder);
			convertView.findViewById(R.id.btn_detail).setOnClickListener(viewHolder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FellowViewHolder) convertView.getTag();
		}
		// Updated on every bind, so a click on a recycled view acts on the row it now shows.
		viewHolder.position = position;
		ConsultEntity consultEntity = getEntity(position);
		viewHolder.nameText.setText(consultEntity.getRealName());
		viewHolder.companyText.setText(consultEntity.getCompany());
		viewHolder.typesText.setText(consultEntity.getTypes());
		viewHolder.ratingBar.setStar(consultEntity.getStarLevel());
		// Types 0 and 1 show the rating bar. Type 2 hides it with INVISIBLE, which keeps its
		// space. Any other value leaves the badge and the bar as the recycled view last had them.
		switch (consultEntity.getType()) {
			case 0 :
				viewHolder.statusText.setText(R.string.fellow_status_ask);
				viewHolder.statusText.setBackgroundResource(R.drawable.icon_fellow_ask);
				viewHolder.ratingBar.setVisibility(View.VISIBLE);
				break;

			case 1 :
				viewHolder.statusText.setText(R.string.fellow_status_received);
				viewHolder.statusText.setBackgroundResource(R.drawable.icon_fellow_received);
				viewHolder.ratingBar.setVisibility(View.VISIBLE);
				break;

			case 2 :
				viewHolder.statusText.setText(R.string.fellow_status_recommended);
				viewHolder.statusText.setBackgroundResource(R.drawable.icon_fellow_recommended);
				viewHolder.ratingBar.setVisibility(View.INVISIBLE);
				break;
		} //:~ switch

		// The logo is loaded through the activity's progressHelper image loader with its shared
		// display options.
		activity.progressHelper.getImageLoader().displayImage(
				consultEntity.getLogo(),
				viewHolder.logoView,
				activity.progressHelper.getDisplayOptions());
		return convertView;
	}
}
