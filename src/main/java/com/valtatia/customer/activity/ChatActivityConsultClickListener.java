/*
 * On a click, closes the action dialog and asks ConsultApi to run turnFreeQuestion on the chat's
 * question for the current user, with the activity receiving the reply.
 */
package com.valtatia.customer.activity;

import android.content.DialogInterface;
import android.view.View;

import com.valtatia.customer.R;
import com.valtatia.customer.remote.ConsultApi;
import com.valtatia.customer.util.GlobalState;

class ChatActivityConsultClickListener implements View.OnClickListener {

	final ChatActivity activity;
	
	ChatActivityConsultClickListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.actionDialog.dismiss();
		// With a null cancel listener, cancelling the loading dialog triggers no action while the
		// request runs.
		activity.showLoading(activity.getString(R.string.progress_commit))
			.setOnCancelListener((DialogInterface.OnCancelListener) null);
		ConsultApi.getInstance().turnFreeQuestion(GlobalState.getUserId(), 
				activity.questionChat.getQuestion(), activity);
	}
	
}
