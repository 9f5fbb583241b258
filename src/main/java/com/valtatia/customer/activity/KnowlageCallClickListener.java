/*
 * Click listener for the service dialog of KnowlageActivity: it closes that dialog, then starts a
 * direct phone call to a fixed number.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class KnowlageCallClickListener implements View.OnClickListener {

	final KnowlageActivity activity;

	KnowlageCallClickListener(KnowlageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		this.activity.serviceDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4005550199"));
		activity.startActivity(intent);
	}

}
