/*
 * Shows a web page whose header text and address come from the "head" and "url" intent extras.
 * bindData enables JavaScript, keeps followed links inside the same WebView, and feeds loading
 * progress into the progress bar, which it hides at 100.
 */
package com.valtatia.customer.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.valtatia.customer.widget.AllHeadView;

/**
 * 结果链接网页 
 */
public class ResultWebActivity extends BaseActivity{

	private AllHeadView headView;
	private WebView webView;
	ProgressBar progressBar;//进度条
	
	/**
	 * Every click closes the screen, whichever view was clicked.
	 */
	@Override
	public void onClickEvent(final View v) {
		finish();
	}

	@Override
	public void initLayout() {
		setContentView(2130903065);
	}

	@Override
	public void initViews() {
		headView = (AllHeadView) findViewById(2131361940);
		webView = (WebView) findViewById(2131361942);
		progressBar = (ProgressBar) findViewById(2131361941);
	}

	@Override
	public void initData() {
	}
	
		/**
		 * headView, webView and progressBar must already be found by initViews because they are
		 * used here. The page load starts last, after both clients are attached, so its progress
		 * reaches the bar.
		 */
		@Override
		public void bindData() {
			headView.setContent(getIntent().getStringExtra("head"));
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// 使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
					view.loadUrl(url);
					// 相应完成返回true
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {// 页面加载完成
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {// 页面开始加载

				}

			});
			webView.setWebChromeClient(new WebChromeClient() {// 辅助WebView处理Javascript的对话框、网站图标、网站title、加载进度等
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					// 更新进度条
					progressBar.setProgress(newProgress);
					if (newProgress == 100) {
						// 网页加载完成
						progressBar.setVisibility(View.GONE);
					}
				}
			});
			webView.loadUrl(getIntent().getStringExtra("url"));
		}

}
