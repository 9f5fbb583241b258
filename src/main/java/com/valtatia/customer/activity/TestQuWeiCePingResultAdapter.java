/*
 * Shows the results of a test answer. Position 0 is drawn from a header layout and every later
 * position from a plain row layout, and both layouts carry an answer code, answer content and
 * comment. The two view types keep the list from handing a header view to a plain row or back.
 * Data is read from the activity's resultEntity again on each call.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.TestQuWeiCePingResultEntity;

class TestQuWeiCePingResultAdapter extends BaseAdapter {

	final TestQuWeriCePingShowAnswerActivity activity;
	
	TestQuWeiCePingResultAdapter(TestQuWeriCePingShowAnswerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// A null resultEntity or results list means zero rows.
		return activity.resultEntity != null &&
				activity.resultEntity.getResults() != null ?
				activity.resultEntity.getResults().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null for every position; getView reads entities from resultEntity
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: with three results, position 0 is type 0 and positions 1 and 2 are type 1,
		// matching the two types from getViewTypeCount.
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TestQuWeiCePingResultViewHolder holder = null;
		if (view == null) {
			holder = new TestQuWeiCePingResultViewHolder(this);
			if (position == 0) {
				view = View.inflate(activity, R.layout.test_wq_result_listitem_header, null);
				holder.answerCodeView = (TextView) view
						.findViewById(R.id.test_wq_result_header_answer_code);
				holder.answerContentView = (TextView) view
						.findViewById(R.id.test_wq_result_header_answer_content);
				holder.commentView = (TextView) view.findViewById(R.id.test_wq_result_header_answer_result);
			} else {
				view = View.inflate(activity, R.layout.test_wq_result_listitem, null);
				holder = new TestQuWeiCePingResultViewHolder(this);
				holder.answerCodeView = (TextView) view
						.findViewById(R.id.test_wq_result_listitem_answer_code);
				holder.answerContentView = (TextView) view
						.findViewById(R.id.test_wq_result_listitem_answer_content);
				holder.commentView = (TextView) view.findViewById(R.id.test_wq_result_listitem_answer_result);
			}
			view.setTag(holder);
		} else {
			holder = (TestQuWeiCePingResultViewHolder) view.getTag();
		}
		// The header row also shows a result, the first entity, so no result is skipped.
		TestQuWeiCePingResultEntity entity = activity.resultEntity
				.getResults().get(position);
		holder.answerCodeView.setText(entity.getAnswerCode());
		holder.answerContentView.setText(entity.getAnswerContent());
		holder.commentView.setText(entity.getComment());
		return view;
	}




}
