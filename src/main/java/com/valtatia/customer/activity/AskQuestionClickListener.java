/*
 * Click listener that dismisses the message dialog it was built with; onClick reads only that
 * dialog and ignores the clicked view.
 */
package com.valtatia.customer.activity;

import android.view.View;

import com.valtatia.customer.widget.MessageDialog;

class AskQuestionClickListener implements View.OnClickListener{
	
	final AskQuestionActivity activity;
	final MessageDialog dialog;
	
	AskQuestionClickListener(AskQuestionActivity activity, MessageDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		this.dialog.dismiss();
	}
	

}
