/*
 * Fills the test screen once its questions load. Loading is hidden first. On success every
 * question is stored, the one at currentIndex becomes the first shown page, and a new TestAdapter
 * over the shown list feeds the pager. A null result changes nothing else.
 */
package com.valtatia.customer.activity;

import com.valtatia.customer.R;
import com.valtatia.customer.adapter.TestAdapter;
import com.valtatia.customer.api.ResultCallback;
import com.valtatia.customer.model.TestQuestionResponse;
import com.valtatia.customer.util.ToastUtil;

class TestActivityLoadCallback implements ResultCallback<TestQuestionResponse> {

	final TestActivity activity;
	
	TestActivityLoadCallback(TestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(TestQuestionResponse result) {
		activity.hideLoading2();
		if (result != null) {
			if (result.success) {
				activity.questions.addAll(result.questions);
				activity.shownQuestions.add(activity.questions.get(activity.currentIndex));
				activity.adapter = new TestAdapter(activity, activity.shownQuestions, 
						activity); 
				activity.pager.setAdapter(activity.adapter);
				// The progress maximum is the question count and the value is currentIndex + 1;
				// for example, index 0 of 10 questions shows 1 of 10 in both the bar and the
				// indicator.
				activity.progressBar.setMax(activity.questions.size());
				activity.progressBar.setProgress(activity.currentIndex + 1);
				activity.pageIndicator.setText(String.format(
						activity.getString(R.string.test_page_indicator), 
						activity.currentIndex + 1, activity.questions.size()));
			} else {
				ToastUtil.show(activity, activity.getString(R.string.activity_test_load_failed)); 
			}
		}
	}

}
