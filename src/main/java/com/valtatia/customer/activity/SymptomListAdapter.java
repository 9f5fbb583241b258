/*
 * Adapter for the symptom picker. It lists the activity's symptoms, marks the one held in
 * activity.selectedSymptom, and makes a tapped row the new selection. Only one symptom is marked
 * at a time, since a tap replaces that field and redraws every row.
 */
package com.valtatia.customer.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.SymptomEntity;

class SymptomListAdapter extends BaseAdapter implements OnItemClickListener {
	final SelectSymptomActivity activity;

	SymptomListAdapter(SelectSymptomActivity activity) {
		this.activity = activity;
	}

	public SymptomEntity getSymptom(int position) {
		return (SymptomEntity) activity.symptoms.get(position);
	}

	@Override
	public int getCount() {
		// The symptoms list must be non-null before the list is shown.
		return activity.symptoms.size();
	}

	@Override
	public Object getItem(int position) {
		return getSymptom(position);
	}

	@Override
	public long getItemId(int position) {
		return getSymptom(position).getSymptomId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SymptomViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.symptom_item, null);
			holder = new SymptomViewHolder(this);
			convertView.setTag(holder);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.symptom_content);
			holder.name = (TextView) convertView.findViewById(R.id.symptom_name);
			holder.check = (ImageView) convertView
					.findViewById(R.id.symptom_select);
		} else {
			holder = (SymptomViewHolder) convertView.getTag();
		}
		SymptomEntity symptom = getSymptom(position);
		// Selection is by object identity, so a separate SymptomEntity instance with equal data is
		// not marked.
		if (symptom == activity.selectedSymptom) {
			// Opaque white marks the selected row.
			holder.container.setBackgroundColor(0xffffffff);
			holder.check.setVisibility(View.VISIBLE);
		} else {
			holder.container.setBackgroundColor(Color.TRANSPARENT);
			// INVISIBLE rather than GONE keeps the check's space in the layout.
			holder.check.setVisibility(View.INVISIBLE);
		}

		holder.name.setText(symptom.getSymptomName());
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedSymptom = getSymptom(position);
		notifyDataSetChanged();
	}
}
