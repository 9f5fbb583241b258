package com.valtatia.customer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valtatia.customer.remote.PaymentModel;

/**
 * WeChat delivers the pay result to this class by name. PaymentModel handles it and finishes the
 * activity.
 */
public class WXPayEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PaymentModel.getInstance().handleWechatResponse(this, getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		PaymentModel.getInstance().handleWechatResponse(this, intent);
	}
}
