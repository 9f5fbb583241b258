/*
 * Drives the progress bar of KnowlageActivity from WebView load progress: below 100 it sets the
 * bar's value, and at 100 it hides the bar.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class KnowlageWebChromeClient extends WebChromeClient {

	final KnowlageActivity activity;

	KnowlageWebChromeClient(KnowlageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			activity.progressBar.setProgress(newProgress);
		}
	}

}
