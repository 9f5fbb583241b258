/*
 * Backs the two-row record editor, birthday first and then sex, and receives the pickers' results.
 * Row clicks ask the activity to show a picker. When a sex option or a date string comes back, it
 * is written into activity.record and the list is redrawn, so getView reads the current record.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.picker.DateValidator;
import com.valtatia.customer.picker.PickerCallback;
import com.valtatia.customer.picker.PickerItem;

class ModifyRecordAdapter extends BaseAdapter
		implements
			AdapterView.OnItemClickListener,
			PickerCallback,
			DateValidator {

	final ModifyRecordActivity activity;

	ModifyRecordAdapter(ModifyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemPicked(PickerItem item) {
		// Only SexOption items change the record; any other item just triggers a redraw.
		if (item instanceof SexOption) {
			activity.record.setSex(((SexOption) item).sex);
		} //:~ if
		notifyDataSetChanged();
	}

	@Override
	public boolean validate(String s) {
		// Every string is accepted: recordService parses it, the result is stored, and true is
		// returned in all cases.
		activity.record.setBirthDate(activity.recordService.parseDate(s));
		notifyDataSetChanged();
		return true;
	}

	@Override
	public int getCount() {
		// The row count is fixed: row 0 is the birthday and row 1 is sex, so items and ids are not
		// used.
		return 2;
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
		ModifyRecordViewHolder viewHolder;
		if (null == convertView) {
			convertView = View.inflate(activity, R.layout.list_item_text, null);
			viewHolder = new ModifyRecordViewHolder(this);
			viewHolder.valueText = (TextView) convertView.findViewById(R.id.text_value);
			viewHolder.labelText = (TextView) convertView.findViewById(R.id.text_label);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ModifyRecordViewHolder) convertView.getTag();
		} //:~ if ~ else
		switch (position) {
			case 0 : // 生日
				viewHolder.labelText.setText(R.string.modify_record_label_birth_date);
				// A birth date of -1 means unset, and the row shows the prompt text instead of a
				// formatted date.
				if (activity.record.getBirthDate() == -1) {
					viewHolder.valueText.setText(R.string.modify_record_text_birth_date);
				} else {
					viewHolder.valueText.setText(activity.recordService.formatDate(activity.record
							.getBirthDate()));
				} //:~ if ~ else
				break;
			case 1 : // 性别
				viewHolder.labelText.setText(R.string.modify_record_label_sex);
				// Any negative sex shows the prompt; 0 shows male and any other value shows
				// female.
				if (activity.record.getSex() < 0) {
					viewHolder.valueText.setText(R.string.modify_record_text_sex);
				} else {
					viewHolder.valueText.setText((0 == activity.record.getSex()) ? activity
							.getString(R.string.male) : activity.getString(R.string.female));
				} //:~ if ~ else
				break;
			default :
				break;
		} //:~ switch
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
			case 0 : // 选择生日
				activity.showBirthDatePicker();
				break;
			case 1 : // 选择性别
				activity.showSexPicker();
				break;
			default :
				break;
		} //:~ switch
	}
}
