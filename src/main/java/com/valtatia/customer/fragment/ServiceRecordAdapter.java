/*
 * Shows a ServiceRecordFragment's order records. Fragment type 3 uses an ongoing layout, and types
 * 4 and 5 use a finished layout with an evaluate button. For ongoing rows, getView works out and
 * stores each entity's remaining time. onItemClick reads that value to choose between reopening
 * the consultation and showing the consultant's profile. The fragment handles evaluate clicks and
 * finds the row from the position tag on the button.
 */
package com.valtatia.customer.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.activity.AskQuestionActivity;
import com.valtatia.customer.activity.ResumeOfDoctorActivity;
import com.valtatia.customer.entity.ServiceRecordOrderEntity;

import java.util.Date;
import java.util.Locale;

class ServiceRecordAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	final ServiceRecordFragment fragment;

	ServiceRecordAdapter(ServiceRecordFragment fragment) {
		this.fragment = fragment;
	}

	public ServiceRecordOrderEntity getOrder(int position) {
		return fragment.records.get(position);
	}

	@Override
	public int getCount() {
		// A null records list counts as empty.
		return fragment.records == null ? 0 : fragment.records.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceRecordViewHolder holder = null;
		if (null == convertView) {
			holder = new ServiceRecordViewHolder(this);
			// Views are looked up according to the current type's layout. Only the views that
			// layout has are filled in, and the others stay null in the holder.
			if (fragment.type == 3) {
				convertView = View.inflate(fragment.getActivity(),
						R.layout.fragment_service_record_ongoing_adapter, null);
				holder.logoView = (ImageView) convertView
						.findViewById(R.id.service_record_ongoing_logo);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.service_record_ongoing_name);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.service_record_ongoing_time);
				holder.remainingView = (TextView) convertView
						.findViewById(R.id.service_record_ongoing_remaining);
			} else if (fragment.type == 4 || fragment.type == 5) {
				convertView = View.inflate(fragment.getActivity(),
						R.layout.fragment_service_record_finished_adapter,
						null);
				holder.logoView = (ImageView) convertView
						.findViewById(R.id.service_record_finished_logo);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.item_consult_name);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.item_consult_time);
				holder.evaluateButton = (Button) convertView
						.findViewById(R.id.service_record_finished_evaluate);
				// The fragment handles evaluate clicks. The position stored as the button's tag
				// further down tells it which row was clicked.
				holder.evaluateButton.setOnClickListener(fragment);

			}
			convertView.setTag(holder);
		} else {
			holder = (ServiceRecordViewHolder) convertView.getTag();
		}

		ServiceRecordOrderEntity entity = getOrder(position);
		// logo
		fragment.helper.getImageLoader().displayImage(entity.getLogo(), holder.logoView,
				fragment.helper.getCircleOptions());
		// name
		holder.nameView.setText(entity.getConsultName());
		// time
		holder.timeView.setText(String.format(Locale.CHINA,
				fragment.getString(R.string.format_consult_time),
				fragment.dateFormat.format(new Date(entity.getCreateTime()))));

		if (fragment.type == 3) {
			// 剩余时间: 一周减去已过去的时间
			entity.setRemaining(604800000L
					- (fragment.lastRequestTime - entity.getCreateTime()));
			// At zero or below, the row shows the consulted text and the finished background
			// instead of a countdown.
			if (entity.getRemaining() <= 0) {
				holder.remainingView
						.setText(R.string.service_record_ongoing_consulted);
				holder.remainingView
						.setBackgroundResource(R.drawable.calling_button_finish_selected);
			} else {
				holder.remainingView
						.setBackgroundResource(R.drawable.calling_button_ongoing_clickable);
				holder.remainingView.setText(fragment.formatDuration(entity
						.getRemaining()));
			}
		} else if (fragment.type == 4 || fragment.type == 5) {
			// Only evaluate values 0 and 1 are styled here. Any other value leaves the recycled
			// button as it was.
			if (entity.getEvaluate() == 0) {
				holder.evaluateButton.setSelected(true);
				holder.evaluateButton.setClickable(true);
				holder.evaluateButton.setTextColor(fragment.activeColor);
				holder.evaluateButton
						.setText(R.string.service_record_finished_evaluate_button);
			} else if (entity.getEvaluate() == 1) {
				holder.evaluateButton.setSelected(false);
				holder.evaluateButton.setClickable(false);
				holder.evaluateButton.setTextColor(fragment.inactiveColor);
				holder.evaluateButton
						.setText(R.string.service_record_finished_evaluated_button);
			}

			holder.evaluateButton.setTag(Integer.valueOf(position));
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ServiceRecordOrderEntity entity = getOrder(position);
		// The remaining time is the value getView stored for ongoing rows. A record still running
		// reopens the question screen with order type 4, and an expired one opens the consultant's
		// resume page with a fixed source label.
		if (entity.getRemaining() > 0) {
			AskQuestionActivity.start(fragment.getActivity(),
					entity.convert(), 4, entity.getOrderId(), 0, true);
		} else {
			ResumeOfDoctorActivity.start(fragment.getActivity(),
					entity.getConsultId(), "个人中心服务历史");
		}
	}
}
