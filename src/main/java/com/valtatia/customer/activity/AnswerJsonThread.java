/*
 * Builds, on a background thread, a JSON array of the user's answers to the activity's questions,
 * then hands it to the UI thread, where AnswerSubmitTask sends it.
 */
package com.valtatia.customer.activity;

import com.valtatia.customer.entity.TestAnswer;
import com.valtatia.customer.entity.TestQuestion;
import com.valtatia.customer.util.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AnswerJsonThread extends Thread {
	final ScaleTestActivity activity;

	AnswerJsonThread(ScaleTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONArray answers = new JSONArray();
		for (TestQuestion q : activity.questions) {
			// Each question must already have a selection, since its id is read below.
			TestAnswer answer = q.getUserSelect();
			JSONObject item = new JSONObject();
			try {
				item.put("id", q.getId());
				item.put("answerId", q.getAnswerId());
				item.put("answer", answer.getId());
			} catch (JSONException e) {
				AppLog.error("ScaleTestActivity",
						"拼接anwerJson出错:" + answer.toString());
			}
			// An item whose put failed is still appended, holding whatever keys were set before
			// the error.
			answers.put(item);
		}
		activity.runOnUiThread(new AnswerSubmitTask(this, answers));
	}
}
