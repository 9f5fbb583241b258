/*
 * Click listener that only closes the service dialog of KnowlageActivity, leaving the page open
 * and placing no call.
 */
package com.valtatia.customer.activity;

import android.view.View;

class KnowlageConsultClickListener implements View.OnClickListener{
	
	final KnowlageActivity activity;
	
	KnowlageConsultClickListener(KnowlageActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		this.activity.serviceDialog.dismiss();
	}

}
