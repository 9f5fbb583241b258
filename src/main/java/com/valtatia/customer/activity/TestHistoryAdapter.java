/*
 * Lists the test history of the activity's scale entity, one row per result, each with a fixed
 * title, a formatted creation time and a read or unread icon. The row's position decides its
 * background and divider lines, so the list draws as one bordered group. Clicking a row stores a
 * read tag through UserManager and opens the result's URL in a web page.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.ScaleReadTag;
import com.valtatia.customer.entity.TestHistoryEntity;

import java.util.ArrayList;

class TestHistoryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	final MyRecordTestConterActivity activity;

	TestHistoryAdapter(MyRecordTestConterActivity activity) {
		this.activity = activity;
	}

	public TestHistoryEntity getHistoryEntry(int position) {
		return activity.scaleEntity.getHistory().get(position);
	}

	@Override
	public int getCount() {
		ArrayList<TestHistoryEntity> history = activity.scaleEntity.getHistory();
		int count = 0;
		// A null history counts as an empty list, while getHistoryEntry reads the list directly.
		if (null != history) {
			count = history.size();
		} //:~ if
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getHistoryEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return getHistoryEntry(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TestHistoryViewHolder viewHolder;
		if (null == convertView) {
			convertView = View.inflate(activity, R.layout.list_item_test_history, null);
			viewHolder = new TestHistoryViewHolder(this);
			convertView.setTag(viewHolder);
			viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.layout_root);
			viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.icon_read_status);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.text_time);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.text_title);
			viewHolder.topLine = convertView.findViewById(R.id.line_top);
			viewHolder.bottomLine = convertView.findViewById(R.id.line_bottom);
		} else {
			viewHolder = (TestHistoryViewHolder) convertView.getTag();
		} //:~ if ~ else
		viewHolder.titleText.setText("测评结果");
		// With three entries, row 0 hides its top line and uses the border background, row 1 shows
		// both lines, and row 2 hides its bottom line and uses the end background. A single entry
		// takes the first branch and gets the single background.
		if (position == 0) {
			if (getCount() == 1) {
				viewHolder.rootLayout.setBackgroundResource(R.drawable.bg_list_single);
			} else {
				viewHolder.rootLayout.setBackgroundResource(R.drawable.bg_list_border);
			} //:~ if ~ else
			viewHolder.topLine.setVisibility(View.GONE);
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
		} else if (position == getCount() - 1) {
			viewHolder.topLine.setVisibility(View.VISIBLE);
			viewHolder.bottomLine.setVisibility(View.GONE);
			viewHolder.rootLayout.setBackgroundResource(R.drawable.bg_list_end);
		} else {
			viewHolder.topLine.setVisibility(View.VISIBLE);
			viewHolder.bottomLine.setVisibility(View.VISIBLE);
			viewHolder.rootLayout.setBackgroundResource(R.drawable.bg_list);
		} //:~ if ~ else
		// createTime is parsed and then reformatted through the activity's presenter.
		viewHolder.timeText.setText(activity.presenter.formatDate(activity.presenter.parseDate(getHistoryEntry(position)
				.getCreateTime())));
		// If no read tag is stored for the entry's id, the entry is unread and shows
		// icon_tag_read.
		boolean tag = UserManager.getInstance().getScaleReadTag(
				getHistoryEntry(position).getId()) == null;
		if (tag) {
			viewHolder.statusIcon.setImageResource(R.drawable.icon_tag_read);
		} else {
			viewHolder.statusIcon.setImageResource(R.drawable.icon_tag_read_done);
		} //:~ if ~ else
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ScaleReadTag readTag = new ScaleReadTag(getHistoryEntry(position).getId());
		// The tag is stored before the page opens. This method does not redraw the list, so the
		// icon changes only on a later bind.
		UserManager.getInstance().markScaleRead(readTag);
		activity.openWebPage(activity.scaleEntity.getScaleName(), getHistoryEntry(position)
				.getUrl());
	}
}
