/*
 * Reports page load progress to the web screen's progress bar.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebActivityChromeClient extends WebChromeClient {

	final WebActivity activity;

	public WebActivityChromeClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// 每次进度变化时都会调用,在加载完成时把进度条隐藏,否则设置进度条显示进度
		super.onProgressChanged(view, newProgress);
		// At 100 the bar is hidden and is not shown again here; WebActivityViewClient makes it
		// visible when a new URL loads.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			activity.progressBar.setProgress(newProgress);
		}
	}
}
