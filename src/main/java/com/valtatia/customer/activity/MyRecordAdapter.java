/*
 * Builds the personal record screen as one list. It holds an edit header, birthday and sex rows, a
 * test header, a privacy toggle row and one row per assessment scale. getItemViewType maps each
 * position to one of four layouts, getView hands it to the matching build method, and each build
 * method recycles its own holder type. A click on the privacy row sends a secrecy change through
 * recordService, and a click on a scale row opens that scale's test history.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.ScaleEntity;

class MyRecordAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	final MyRecordActivity activity;

	MyRecordAdapter(MyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		int count = 0;
		// The scale rows and the two rows before them appear only when scales exist. With no
		// scales there are 3 rows (0-2); with two scales there are 2 + 2 + 3 = 7 rows (0-6).
		if (null != activity.scales && !activity.scales.isEmpty()) {
			count = activity.scales.size() + 2;
		} //:~ if
		count += 3;
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		switch (viewType) {
			case 0 : // 增加选项
				convertView = buildAddItemView(position, convertView);
				break;
			case 1 : // 生日、性别
				convertView = buildBirthItemView(position, convertView);
				break;
			case 2 : // 隐私说明
				convertView = buildSecrecyItemView(position, convertView);
				break;
			case 3 : // 测评表
				convertView = buildScaleItemView(position, convertView);
				break;
		} //:~ switch
		return convertView;
	}

	private View buildScaleItemView(int position, View convertView) {
		ScaleItemViewHolder viewHolder;
		if (null == convertView) {
			convertView = View.inflate(activity, R.layout.list_item_scale, null);
			viewHolder = new ScaleItemViewHolder(this);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.text_scale_name);
			viewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.icon_arrow);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ScaleItemViewHolder) convertView.getTag();
		} //:~ if ~ else
		// Scale rows start at position 5, so position 5 shows scales.get(0).
		if (position > 4) {
			ScaleEntity entity = activity.scales.get(position - 5);
			viewHolder.nameText.setText(entity.getScaleName());
		} //:~ if
		return convertView;
	}

	private View buildSecrecyItemView(int position, View convertView) {
		SecrecyItemViewHolder viewHolder;
		if (null == convertView) {
			convertView = View.inflate(activity, R.layout.list_item_secrecy, null);
			viewHolder = new SecrecyItemViewHolder(this);
			viewHolder.labelText = (TextView) convertView.findViewById(R.id.text_secrecy_label);
			viewHolder.valueText = (TextView) convertView.findViewById(R.id.text_secrecy_value);
			viewHolder.secrecyToggle = (ToggleButton) convertView
					.findViewById(R.id.button_secrecy_toggle);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SecrecyItemViewHolder) convertView.getTag();
		} //:~ if ~ else
		// Only position 4 uses this layout, so the text is filled in only there.
		if (position == 4) {
			viewHolder.labelText.setText(R.string.my_record_secrecy_label);
			viewHolder.valueText.setText(R.string.my_record_secrecy_text);
			viewHolder.secrecyToggle.setChecked(activity.record.getSecrecy() == 1);
		} //:~ if
		return convertView;
	}

	private View buildBirthItemView(int position, View convertView) {
		BirthItemViewHolder viewHolder;
		if (null == convertView) {
			convertView = View.inflate(activity, R.layout.list_item_text, null);
			viewHolder = new BirthItemViewHolder(this);
			viewHolder.labelText = (TextView) convertView.findViewById(R.id.text_label);
			viewHolder.valueText = (TextView) convertView.findViewById(R.id.text_value);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BirthItemViewHolder) convertView.getTag();
		} //:~ if ~ else
		// The birth date is formatted as stored; sex 0 shows male and any other value shows
		// female.
		switch (position) {
			case 1 : // 生日
				viewHolder.labelText.setText(R.string.modify_record_label_birth_date);
				viewHolder.valueText.setText(activity.recordService.formatDate(activity.record
						.getBirthDate()));
				break;
			case 2 : // 性别
				viewHolder.labelText.setText(R.string.modify_record_label_sex);
				viewHolder.valueText
						.setText((0 == activity.record.getSex()) ? activity
								.getString(R.string.male) : activity.getString(R.string.female));
				break;
		} //:~ switch
		return convertView;
	}

	private View buildAddItemView(int position, View convertView) {
		RecordAddClickListener viewHolder;
		if (null == convertView) {
			convertView = View.inflate(this.activity, R.layout.list_item_add, null);
			viewHolder = new RecordAddClickListener(this);
			viewHolder.labelText = (TextView) convertView.findViewById(R.id.text_add_label);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.icon_edit);
			viewHolder.iconView.setOnClickListener(viewHolder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RecordAddClickListener) convertView.getTag();
		} //:~ if ~ else
		viewHolder.position = position;
		// Positions 0 and 3 share this layout, so both branches set the icon's visibility. The
		// icon is the only click target here, and it is visible only on row 0.
		if (position == 0) {
			viewHolder.labelText.setText(R.string.my_record_label_edit);
			viewHolder.iconView.setVisibility(View.VISIBLE);
		} else if (position == 3) {
			viewHolder.iconView.setVisibility(View.GONE);
			viewHolder.labelText.setText(R.string.my_record_label_test);
		} //:~ if ~ else if
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// Positions map as follows: 0 and 3 are headers (type 0), 1 and 2 are birthday and sex
		// (1), 4 is privacy (2), and 5 and above are scales (3).
		if (position == 0 || position == 3) {
			return 0;
		} else if (position < 1 || position > 2) {
			if (position == 4) {
				return 2;
			} //:~ if
			return 3;
		}
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the four values that getItemViewType returns, so recycled views keep their
		// layouts.
		return 4;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only the privacy row and the scale rows respond to list clicks.
		return position > 3;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 4) { // 隐私设置
			if (activity.submitting) {
				return;
			} //:~ if
			// Set before the request, so later taps return early while the flag stays set.
			activity.submitting = true;
			// Asks for the opposite of the current state: secrecy 1 requests false, and any other
			// value requests true.
			boolean secrecy = (activity.record.getSecrecy() != 1);
			activity.recordService.setFileSecrecy(activity, secrecy, activity.record);
		} //:~ if
		else if (position > 4) { // 跳转到测评结果
			// Position 5 maps to scales.get(0), the same as in buildScaleItemView.
			ScaleEntity scaleEntity = activity.scales.get(position - 5);
			MyRecordTestConterActivity.start(activity, scaleEntity);
		}
	}
}
