/*
 * Feeds a list with six fixed label/value rows about a consultant, built once in the constructor
 * from a string array of labels and a ConsultEntity. Each row is a two-element array with the
 * label first. getView inflates the row layout once per view, keeps its two text views in a holder
 * stored as the view tag, and fills them from the row array on every call.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.ConsultEntity;

import java.util.ArrayList;

/**
 * 医生详情
 */
class DoctorDetailAdapter extends BaseAdapter {

	final DatailOfDoctorActivity activity;
	ArrayList<String[]> rows = new ArrayList<String[]>();

	public DoctorDetailAdapter(DatailOfDoctorActivity activity, ConsultEntity consult) {
		this.activity = activity;

		String[] labels = activity.getResources().getStringArray(R.array.doctordetail_labels);
		// The labels array must hold at least six entries; rows 0 and 5 carry an empty value text.
		rows.add(new String[] { labels[0], "" });
		rows.add(new String[] { labels[1], consult.getRealName() });
		rows.add(new String[] {
				labels[2],
				consult.getSex() == 0 ? activity.getString(R.string.male) : activity
						.getString(R.string.female) });
		rows.add(new String[] { labels[3], consult.getArea() });
		rows.add(new String[] { labels[4], consult.getDegree() });
		rows.add(new String[] { labels[5], "" });
	}

	public String[] getRowAt(int position) {
		return rows.get(position);
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return getRowAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		DoctorDetailViewHolder holder = null;
		if (view == null) {
			view = View.inflate(activity, R.layout.doctor_detail_listitem, null);
			holder = new DoctorDetailViewHolder(this);
			holder.labelView = (TextView) view
					.findViewById(R.id.doctor_detail_row_label);
			holder.valueView = (TextView) view
					.findViewById(R.id.doctor_detail_row_value);
			view.setTag(holder);
		} else {
			holder = (DoctorDetailViewHolder) view.getTag();
		}

		String[] strs = getRowAt(position);
		holder.labelView.setText(strs[0]);
		holder.valueView.setText(strs[1]);
		return view;
	}

	/**
	 * Returning false for every row disables selection and clicks on all of them.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

}
