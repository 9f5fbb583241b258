/*
 * Keeps link navigation inside the KnowlageActivity WebView and shows that activity's progress bar
 * again for each new page, which KnowlageWebChromeClient hides once progress reaches 100.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class KnowlageWebViewClient extends WebViewClient {

	final KnowlageActivity activity;

	KnowlageWebViewClient(KnowlageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	// 返回true时候表示不会执行默认操作
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 在这调用webView 的loadUrl加载url
		view.loadUrl(url);
		this.activity.progressBar.setVisibility(View.VISIBLE);
		return true;
	}

}
