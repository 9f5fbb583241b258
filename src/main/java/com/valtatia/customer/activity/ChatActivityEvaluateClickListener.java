/*
 * Closes the action dialog and opens the evaluation screen for the current question, passing the
 * value 1, consultLogoUrl and the user's phone, with request code 20 for the result.
 */
package com.valtatia.customer.activity;

import android.view.View;

import com.valtatia.customer.util.GlobalState;

class ChatActivityEvaluateClickListener implements View.OnClickListener {
	final ChatActivity activity;
	
	ChatActivityEvaluateClickListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.actionDialog.dismiss();
		activity.startActivityForResult(EvaluateActivity.newIntent(activity, 
				1, activity.consultLogoUrl,
				activity.questionChat.getQuestion().getQuestionId(), GlobalState.getUserPhone()), 
				20);
	}
	
}
