/*
 * Lists test entries from the activity's listEntity, each with a one-based number and a name. On a
 * click it opens the answer screen for the clicked entry's id with a fixed title string. The class
 * is both adapter and item-click listener, and it reads the activity's data again on every call
 * rather than holding a copy.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.TestQuWeiCePingListItemEntity;

class TestQuWeiCePingListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	final TestQuWeiCePingListActivity activity;
	
	TestQuWeiCePingListAdapter(TestQuWeiCePingListActivity activity) {
		this.activity = activity;
	}
	
	public TestQuWeiCePingListItemEntity getEntityAt(int position) {
		// Only reached for positions below getCount, which is nonzero only when listEntity and its
		// list are both set.
		return activity.listEntity.getList().get(position);
	}
	
	@Override
	public int getCount() {
		// A null listEntity or list counts as zero rows, so the list stays empty until both exist.
		return activity.listEntity != null && activity.listEntity.getList() != null ?
				activity.listEntity.getList().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getEntityAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TestQuWeiCePingListViewHolder holder = null;
		if (view == null) {
			view = View.inflate(activity, R.layout.test_wq_listitem, null);
			holder = new TestQuWeiCePingListViewHolder(this);
			holder.indexView = (TextView) view
					.findViewById(R.id.test_wq_listitem_index);
			holder.nameView = (TextView) view
					.findViewById(R.id.test_wq_listitem_name);
			view.setTag(holder);
		} else {
			holder = (TestQuWeiCePingListViewHolder) view.getTag();
		}
		// Position 0 is shown as "1", position 1 as "2", and so on.
		holder.indexView.setText(String.valueOf(position+1));
		holder .nameView.setText(getEntityAt(position).getName());
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TestQuWeiCePingListItemEntity entity = getEntityAt(position);
		TestQuWeiCePingSelectAnswerActivity.start(activity, entity.getId(), 
				"\u5fc3\u68c0\u4e2d\u5fc3-\u8da3\u5473\u6d4b\u8bc4");
	}



}
