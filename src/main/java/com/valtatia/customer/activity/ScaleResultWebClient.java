/*
 * Keeps link navigation inside the result WebView and shows the progress bar for each followed
 * link.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ScaleResultWebClient extends WebViewClient {
	final ScaleResultWebActivity activity;

	ScaleResultWebClient(ScaleResultWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		activity.progressBar.setVisibility(View.VISIBLE);
		// Returning true tells the WebView the load was handled, since loadUrl was already called
		// above.
		return true;
	}

}
