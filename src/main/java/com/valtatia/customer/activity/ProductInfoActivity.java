/*
 * Product detail page, taking the product from GlobalState.product. It colours the header and
 * picks an icon by product type 2 to 5. When tryouts are offered (isTryout 1), it asks
 * PaymentModel for a tryout order as soon as the views are built. The orderId field then records
 * the outcome through onOrderCreated or onOrderError. The book buttons send types 2 and 3 to
 * PayforProductActivity and types 4 and 5 to ReservationActivity. The try button uses the tryout
 * order to open AskQuestionActivity.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.entity.ProductEntity;
import com.valtatia.customer.remote.PayOrderCallback;
import com.valtatia.customer.remote.PaymentModel;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

public class ProductInfoActivity extends BaseActivity implements PayOrderCallback {

	// 0: not yet known, -1: creating the order failed, otherwise the tryout order id
	private long orderId = 0;
	private ProductEntity product;
	private PaymentModel presenter;

	/**
	 * Header background colours for product types 2 to 5, chosen in initViews.
	 */
	private int colorType2 = Color.parseColor("#8ABDAE");
	private int colorType3 = Color.parseColor("#CF7C5A");
	private int colorType4 = Color.parseColor("#98788D");
	private int colorType5 = Color.parseColor("#FC8076");

	public static void start(Context context, ProductEntity product, ConsultEntity entity,
			String comeFrom) {
		product.setConsult(entity);
		product.setComeFrom(comeFrom);
		Intent intent = new Intent(context, ProductInfoActivity.class);
		GlobalState.product = product;
		context.startActivity(intent);
	}

	private void createOrUseOrder() {
		// A tap before any reply has arrived starts another check, this time with a loading
		// dialog.
		if (orderId == 0) {
			showLoading(getString(R.string.wait));
			presenter.checkProductTryout(GlobalState.getUserId(), product.getConsultProductId(),
					this);
		} else if (orderId == -1) {
			ToastUtil.show(this ,  R.string.create_order_failed);
		} else {
			// Example: with orderId 581 the question page opens with type 5, 0 and 581, and this
			// page closes.
			AskQuestionActivity.start(this, product.getConsult(), 5, 0,
					orderId, true);
			finish();
		}
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_product_try_info);
	}

	@Override
	public void onOrderCreated(long orderId) {
		hideLoading2();
		// The id is stored as received; a reply of 0 leaves the page in the not-yet-known state.
		this.orderId = orderId;
	}

	@Override
	public void onOrderError(String err1) {
		hideLoading2();
		this.orderId = -1;
	}

	@Override
	public void initData() {
		product = GlobalState.product;
		presenter = PaymentModel.getInstance();
	}

	@Override
	public void initViews() {
		((AllHeadView) findViewById(R.id.head)).setContent(getString(R.string.product_detail));
		((TextView) findViewById(R.id.trial_title)).setText(product.getProductName());
		((TextView) findViewById(R.id.trial_describe)).setText(product.getBrief());
		((TextView) findViewById(R.id.trail_price))
				.setText("￥" + String.valueOf(Math.round(product.getAmount() / 100)));
		// isTryout 0 shows only the single book button; 1 shows both book and try. Any other value
		// shows neither.
		if (product.getIsTryout() == 0) {
			findViewById(R.id.price_layout2).setVisibility(View.VISIBLE);
			findViewById(R.id.btn2).setOnClickListener(this);
		} else if (product.getIsTryout() == 1) {
			findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.btnbook).setOnClickListener(this);
			findViewById(R.id.btntry).setOnClickListener(this);
			// The check starts here without a loading dialog, so a tap on try usually finds
			// orderId already set.
			presenter.checkProductTryout(GlobalState.getUserId(), product.getConsultProductId(),
					this);
		}
		LinearLayout productHead = (LinearLayout) findViewById(R.id.product_head);
		ImageView productHeadImg = (ImageView) findViewById(R.id.iconimg);
		switch (product.getProductType()) {
		case 2:
			productHead.setBackgroundColor(colorType2);
			productHeadImg.setImageResource(R.drawable.icon_product2_big);
			break;
		case 3:
			productHead.setBackgroundColor(colorType3);
			productHeadImg.setImageResource(R.drawable.icon_product3_big);
			break;
		case 4:
			productHead.setBackgroundColor(colorType4);
			productHeadImg.setImageResource(R.drawable.icon_product4_big);
			break;
		case 5:
			productHead.setBackgroundColor(colorType5);
			productHeadImg.setImageResource(R.drawable.icon_product5_big);
			break;
		}
	}

	@Override
	public void bindData() {

	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btntry:
			createOrUseOrder();
			break;
		case R.id.btn2:
		case R.id.btnbook:
			// Both book buttons route the same way; types outside 2 to 5 do nothing.
			switch (product.getProductType()) {
			case 2:
			case 3:
				PayforProductActivity.start(this, product, product.getConsult(), product.getComeFrom());
				break;
			case 4:
			case 5:
				ReservationActivity.start(this, product, product.getConsult(), product.getComeFrom());
				break;
			}
			break;

		case R.id.leftBtn:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the shared product only when the page is closing and the slot still holds this
		// page's product.
		if (isFinishing() && GlobalState.product == product) {
			GlobalState.product = null;
		}
		super.onDestroy();
	}

}
