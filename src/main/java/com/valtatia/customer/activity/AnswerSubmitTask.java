/*
 * Runs on the UI thread and sends the answer array built by AnswerJsonThread to the server, tagged
 * with the activity's scale id and the current user id.
 */
package com.valtatia.customer.activity;

import com.valtatia.customer.remote.ConsultApi;
import com.valtatia.customer.util.GlobalState;

import org.json.JSONArray;

class AnswerSubmitTask implements Runnable {
	final AnswerJsonThread thread;
	final JSONArray answers;

	AnswerSubmitTask(AnswerJsonThread thread, JSONArray answers) {
		this.thread = thread;
		this.answers = answers;
	}

	@Override
	public void run() {
		ConsultApi.getInstance().submitScaleAnswers(thread.activity.scaleId,
				GlobalState.getUserId(), answers, thread.activity);
	}
}
