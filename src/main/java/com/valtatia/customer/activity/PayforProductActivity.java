/*
 * Payment page for a product handed over in GlobalState.product. It shows the price as amount
 * divided by 100 and an optional coupon row. When the row is tapped, SelectCouponActivity is
 * opened with request code 123, and its result updates the discount and payable amount. The pay
 * button sends the chosen option, the coupon flag, the order id and the coupon detail id through
 * PaymentModel.purchaseProduct. onPayResult or onPayError then re-enables the button. On success
 * the page hands off to PayforSuccessActivity.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.entity.ProductEntity;
import com.valtatia.customer.remote.PayResultListener;
import com.valtatia.customer.remote.PaymentModel;
import com.valtatia.customer.util.AnalyticsEvents;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

public class PayforProductActivity extends BaseActivity implements PayResultListener {

	/**
	 * Payment options indexed by selectedTab; the selected holder's type is sent as the pay
	 * method.
	 */
	private PayOptionHolder[] tabs;
	private InputFilter amountFilter = null;
	private PaymentModel presenter;
	/**
	 * Stays -1 until a coupon comes back from the coupon picker, and is sent with every purchase
	 * request.
	 */
	private int couponDetailId = -1;
	private Button payButton;
	private ProductEntity product;
	private TextView titleView;
	private TextView discountView;
	private TextView priceView;
	private LinearLayout discountLayout;
	private boolean couponUsed = false;
	private FrameLayout couponLayout;
	private int selectedTab = 1;
	private TextView payAmountView;
	private TextView couponAmountView;
	private ImageView couponIcon;

	/**
	 * The product gets its consultant and origin attached, then is handed over in
	 * GlobalState.product, which initData reads and which is cleared when the page finishes.
	 */
	public static void start(Context context, ProductEntity product, ConsultEntity consult,
			String comeFrom) {
		product.setConsult(consult);
		product.setComeFrom(comeFrom);
		Intent intent = new Intent(context, PayforProductActivity.class);
		GlobalState.product = product;
		context.startActivity(intent);
	}

	private void submitPayment() {
		// The dialog can't be dismissed and the button is disabled, so a second tap cannot send
		// another purchase while one is pending.
		showLoading(this.getString(R.string.waiting)).setCancelable(false);
		payButton.setClickable(false);

		int payMethod = tabs[selectedTab].type;
		boolean isUsecoupon = false;
		// The coupon flag is sent as 1 only when the product accepts coupons and one was actually
		// picked; otherwise it is 0.
		if (product.getIsCoupon() == 1) {
			isUsecoupon = couponUsed;
		}
		long orderid = product.getOrderId();
		int userId = GlobalState.getUserId();
		presenter.purchaseProduct(payMethod, isUsecoupon ? 1 : 0, orderid, userId, couponDetailId,
				product.getConsultProductId(), this, this);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_payfor_product);
	}

	@Override
	public void onPayResult(int what, long productId, String orderId) {
		// The button and the loading dialog are reset before the result is handled, for every
		// outcome.
		payButton.setClickable(true);
		hideLoading2();
		switch (what) {
		case 0:
			ToastUtil.show(this ,"\u652f\u4ed8\u5931\u8d25");
			break;
		case 1:
			// On success the id passed as productId becomes the product's order id before the
			// product is handed to the success page.
			product.setOrderId(productId);
			// Types 2 and 3 are also recorded with UserManager as unused orders. Types 4 and 5
			// only open the success page. Any other type just closes this page.
			if (product.getProductType() == 2 || product.getProductType() == 3) {
				UserManager.getInstance().addNoUsingOrder(product.converNoUsingOrder());
				PayforSuccessActivity.start(this, product);
			} else if (product.getProductType() == 4 || product.getProductType() == 5) {
				PayforSuccessActivity.start(this, product);
			}
			finish();
			break;
		case 2:
			// After a timeout the button stays disabled, so the payment can't be resent from this
			// page.
			payButton.setClickable(false);
			ToastUtil.show(this ,"支付超时");
			break;
		}
	}

	@Override
	public void onOrderPaid(long orderId, String couponName) {
	}

	@Override
	public void onPayError(String error) {
		payButton.setClickable(true);
		hideLoading2();
		ToastUtil.show(this, error);
	}

	@Override
	public void initData() {
		presenter = PaymentModel.getInstance();
		product = GlobalState.product;
	}

	@Override
	public void initViews() {
		((AllHeadView) findViewById(R.id.head)).setContent(getString(R.string.pay));
		((TextView) findViewById(R.id.pay_tip)).setText(product.getBrief());
		discountLayout = (LinearLayout) findViewById(R.id.discount_layout);
		discountView = (TextView) findViewById(R.id.discount);
		payAmountView = (TextView) findViewById(R.id.pay_amount);
		payButton = (Button) findViewById(R.id.pay_btn);
		payButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		priceView = (TextView) findViewById(R.id.price);
		// Example: an amount of 9900 shows as ￥99 in both the price and the payable field, until a
		// coupon changes the latter.
		String price = String.valueOf(Math.round(product.getAmount() / 100));
		priceView.setText("￥" + price);
		payAmountView.setText("￥" + price);
		SpannableStringBuilder buf = new SpannableStringBuilder();
		buf.append(product.getConsult().getRealName());
		buf.append(" — ");
		// The offset is taken after the consultant name and dash, so the grey span covers only the
		// product name.
		int start = buf.length();
		buf.append(product.getProductName(product.getConsult().getType()));
		buf.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), start, buf.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleView.setText(buf);

		// Only slot 1 is created; it starts as the selected option.
		tabs = new PayOptionHolder[2];
		tabs[1] = new PayOptionHolder(this, 1, R.id.tab_wxpay);
		selectedTab = 1;
		tabs[selectedTab].setSelectedState(true);

		// The coupon row, couponAmountView and couponIcon exist only for coupon products, and
		// onActivityResult uses them.
		if (product.getIsCoupon() == 1) {
			couponLayout = (FrameLayout) findViewById(R.id.coupon_layout);
			couponLayout.setVisibility(View.VISIBLE);
			// With couponLayout as the root, the row is attached to it and the root is returned,
			// so the lookups below search inside the layout.
			View itemView = View.inflate(this, R.layout.listitem_coupon_selected, couponLayout);
			couponAmountView = (TextView) itemView.findViewById(R.id.coupon_amount);
			couponIcon = (ImageView) itemView.findViewById(R.id.coupon_icon);
			couponLayout.setOnClickListener(this);
		}
	}

	@Override
	public void bindData() {
		AnalyticsEvents.trackPayAndComeFrom(this, product.getProductName(), product.getConsult()
				.getType(), product.getComeFrom());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// a coupon was picked: show the discount and lock the coupon selection
		if (requestCode == 123 && resultCode == RESULT_OK) {
			int amount = data.getIntExtra("amount", 0);
			couponDetailId = data.getIntExtra("detailid", 0);
			discountLayout.setVisibility(View.VISIBLE);
			discountView.setText("￥" + String.valueOf(-Math.round(amount / 100)));
			// Example: a product amount of 9900 with a coupon amount of 2000 shows a discount of
			// ￥-20, a payable amount of ￥79 and a coupon label of 20. A coupon of 12000 would
			// bring the payable amount down to ￥0 instead of a negative value.
			payAmountView.setText(String.valueOf("￥"
					+ Math.max(Math.round((product.getAmount() - amount) / 100), 0)));
			couponIcon.setVisibility(View.INVISIBLE);
			couponAmountView.setText(String.format("抵用%d元", Math.round(amount / 100)));
			// Taps on the row are turned off, so only one coupon can be applied per visit to this
			// page.
			couponLayout.setClickable(false);
			couponUsed = true;
		}
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.tab_wxpay:
			selectedTab = 1;
			tabs[0].setSelectedState(false);
			tabs[1].setSelectedState(true);
			break;
		case R.id.coupon_layout:
			// 123 is the request code that onActivityResult checks for.
			startActivityForResult(SelectCouponActivity.createIntent(this, product.getProductId()),
					123);
			break;
		case R.id.pay_btn:
			submitPayment();
			break;
		case R.id.leftBtn:
			finish();
			break;
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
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
