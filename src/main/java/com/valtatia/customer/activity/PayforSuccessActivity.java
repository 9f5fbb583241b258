/*
 * Confirmation page shown after a payment, reading the product from GlobalState.product. The
 * product type selects the message and whether a next-step button leads to AskQuestionActivity.
 * Both back and the left button go through goHome, which opens MainActivity with type-dependent
 * arguments and then finishes.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.ProductEntity;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.widget.AllHeadView;

public class PayforSuccessActivity extends BaseActivity {
	private LinearLayout messageLayout;
	private TextView messageView;
	private ProductEntity product;
	private AllHeadView headView;

	public static void start(Context context, ProductEntity product) {
		Intent intent = new Intent(context, PayforSuccessActivity.class);
		GlobalState.product = product;
		context.startActivity(intent);
	}

	private void goHome() {
		// Types 2 and 3 start MainActivity with (2, 2), types 4 and 5 with (0, 0); any other type
		// only closes the page.
		switch (product.getProductType()) {
		case 2:
		case 3:
			MainActivity.start(this, 2, 2);
			break;
		case 4:
		case 5:
			MainActivity.start(this, 0, 0);
			break;
		}
		finish();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_payfor_success);
	}

	@Override
	public void initData() {
		product = GlobalState.product;
	}

	@Override
	public void initViews() {
		headView = ((AllHeadView) findViewById(R.id.head));
		headView.setContent(getString(R.string.pay_success));
		messageLayout = (LinearLayout) findViewById(R.id.message_layout);
		messageView = (TextView) findViewById(R.id.message);
	}

	@Override
	public void bindData() {
		switch (product.getProductType()) {
		case 2:
		case 3:
			// Only types 2 and 3 get the message row and the right-hand button text that leads to
			// onClickEvent's rightButton case.
			messageLayout.setVisibility(View.VISIBLE);
			messageView.setText(R.string.product_no_using_order);
			headView.setRightText(getString(R.string.donext));
			break;
		case 4:
		case 5:
			// INVISIBLE hides the row but keeps its space in the layout.
			messageLayout.setVisibility(View.INVISIBLE);
			messageView.setText(R.string.product_reservation_success);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// System back takes the same route as the left button rather than returning to the payment
		// page.
		goHome();
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.leftBtn:
			goHome();
			break;

		case R.id.rightButton:
			// Product type 2 is passed on as 5, type 3 as 4, and any other type as 0.
			int type5 = 0;
			if (product.getProductType() == 2) {
				type5 = 5;
			} else if (product.getProductType() == 3) {
				type5 = 4;
			}
			AskQuestionActivity.start(this, product.getConsult(), type5, product.getOrderId(), 0,
					false);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the shared product only when closing and only if no other page has replaced it
		// since.
		if (isFinishing() && GlobalState.product == product) {
			GlobalState.product = null;
		}
		super.onDestroy();
	}

}
