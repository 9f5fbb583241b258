/*
 * Mirrors page load progress in the result screen's progress bar and hides the bar at 100; it
 * never shows the bar again, which ScaleResultWebClient does for each followed link.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ScaleResultChromeClient extends WebChromeClient {
	final ScaleResultWebActivity activity;

	public ScaleResultChromeClient(ScaleResultWebActivity activity) {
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
