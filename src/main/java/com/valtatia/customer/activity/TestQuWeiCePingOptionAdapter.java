/*
 * Shows the answer options of the activity's questionEntity, each row with its code and content,
 * and submits the chosen option on a click. Submitting shows a loading dialog, then passes the
 * question's type id, scale id and type name, the current user id and the option to the
 * presenter's saveTestResult.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.TestQuWeiCePingOptionEntity;
import com.valtatia.customer.util.GlobalState;

class TestQuWeiCePingOptionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	final TestQuWeiCePingSelectAnswerActivity activity;
	
	TestQuWeiCePingOptionAdapter(TestQuWeiCePingSelectAnswerActivity activity) {
		this.activity = activity;
	}
	
	public TestQuWeiCePingOptionEntity getOptionAt(int position) {
		return activity.questionEntity.getAnswerList().get(position);
	}
	
	@Override
	public int getCount() {
		// A missing questionEntity or answer list yields zero rows, so getOptionAt is only reached
		// once both exist.
		return activity.questionEntity != null &&
				activity.questionEntity.getAnswerList() != null ?
				activity.questionEntity.getAnswerList().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getOptionAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TestQuWeiCePingOptionViewHolder holder = null;
		if (view == null) {
			view = View.inflate(activity, R.layout.test_wq_answer_listitem, null);
			holder = new TestQuWeiCePingOptionViewHolder(this);
			holder.codeView = (TextView) view
					.findViewById(R.id.test_wq_answer_answer_code);
			holder.contentView = (TextView) view
					.findViewById(R.id.test_wq_answer_content);
			view.setTag(holder);
		} else {
			holder = (TestQuWeiCePingOptionViewHolder) view.getTag();
		}

		// Texts are set on every call, so a recycled row never keeps the previous option's code or
		// content.
		TestQuWeiCePingOptionEntity entity = getOptionAt(position);
		holder.codeView.setText(entity.getRemoteAnswerCode());
		holder.contentView.setText(entity.getRemoteAnswerContent());
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showLoading(activity.getString(R.string.progress_chat_commiting));
		TestQuWeiCePingOptionEntity entity = getOptionAt(position);
		// The activity itself is passed as the callback for saveTestResult.
		activity.presenter.saveTestResult(activity.questionEntity.getTypeId()
				, activity.questionEntity.getScaleId(), GlobalState.getUserId()
				, activity.questionEntity.getTypeName(), entity, activity);

	}

}
