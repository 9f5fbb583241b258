/*
 * Shows a fixed introduction page in a WebView with JavaScript on. Its page loading and progress
 * are handled by KnowlageWebViewClient and KnowlageWebChromeClient, which both get this activity.
 * The mail icon in the head view opens a contact dialog with consult and call buttons. That dialog
 * is built on first use and reused.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.valtatia.customer.R;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.MessageDialog;

@Deprecated
public class KnowlageActivity extends BaseActivity {

	private AllHeadView headView;
	private WebView webView;
	ProgressBar progressBar;
	MessageDialog serviceDialog;

	private void showServiceDialog() {
		// The dialog is built on the first tap and reused after that, and each of its two buttons
		// gets a listener holding this activity.
		if(serviceDialog == null) {
			serviceDialog = new MessageDialog(this);
			serviceDialog.setMessage("400-555-0199");
			serviceDialog.setPositiveButton(new KnowlageConsultClickListener(this), getString(R.string.dialog_consult));
			serviceDialog.setNegativeButton(new KnowlageCallClickListener(this), getString(R.string.dialog_call));
		}
		serviceDialog.show();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_knowlage);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViews() {
		headView = (AllHeadView)findViewById(R.id.knowlageHeadView);
		webView = (WebView)findViewById(R.id.webView);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
	}

	@Override
	public void bindData() {
		headView.setContent(getString(R.string.dial_introduction));
		headView.setRightImage(R.drawable.kf_mail_white);
		// JavaScript is enabled before loadUrl so the page's scripts run on the first load.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new KnowlageWebViewClient(this));
		webView.setWebChromeClient(new KnowlageWebChromeClient(this));
		webView.loadUrl("http://file.clinic.example/introduce.html");
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			// The mail icon click opens the contact dialog.
			case R.id.mailIv:
				showServiceDialog();
				break;
			case R.id.backTv:
				finish();
				break;
		}
	}
}
