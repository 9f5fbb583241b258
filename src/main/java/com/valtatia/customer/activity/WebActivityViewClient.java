/*
 * Each requested URL is loaded in the same view, and the progress bar is shown again for
 * WebActivityChromeClient to update; returning true stops the WebView's own handling of the URL.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 默认的url加载方式是跳入新页面显示,使用自定义client,在当前webview中加载
 */
class WebActivityViewClient extends WebViewClient {

	final WebActivity activity;
	
	WebActivityViewClient(WebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		activity.progressBar.setVisibility(View.VISIBLE);
		return true;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

}
