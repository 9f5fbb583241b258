/*
 * Booking form for consultation products of types 4 and 5, reading the product from
 * GlobalState.product. The user enters a question, picks a date in a DateWheelDialog and confirms
 * a phone number that is filled in from GlobalState. The dialog calls validate, which writes an
 * accepted date into dateText. submit checks the fields in a fixed order and calls
 * PaymentModel.saveBooking. onOrderCreated stores the new order id on the product and opens
 * PayforProductActivity.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.entity.ProductEntity;
import com.valtatia.customer.picker.DateValidator;
import com.valtatia.customer.picker.DateWheelDialog;
import com.valtatia.customer.remote.OrderCallback;
import com.valtatia.customer.remote.PaymentModel;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.InputValidator;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ReservationActivity extends BaseActivity implements TextWatcher, DateValidator,
		OrderCallback {
	/**
	 * Created by showDatePicker and reused by validate, which therefore works only after the
	 * picker has been shown.
	 */
	private Calendar calendar;
	private SimpleDateFormat dateFormat;
	private DateWheelDialog datePicker;
	private EditText phoneInput;
	private EditText contentInput;
	private ProductEntity product;
	private Button submitButton;
	private PaymentModel presenter;
	private TextView titleView;
	private TextView dateText;

	/**
	 * The product is handed over through GlobalState.product, which initData reads and which is
	 * cleared when the page finishes.
	 */
	public static void start(Context context, ProductEntity product, ConsultEntity consult,
			String comeFrom) {
		Intent intent = new Intent(context, ReservationActivity.class);
		product.setConsult(consult);
		product.setComeFrom(comeFrom);
		GlobalState.product = product;
		context.startActivity(intent);
	}

	/**
	 * The checks run in order and only the first failing one is reported: empty question, question
	 * over 1000 characters, no date, empty phone, invalid phone.
	 */
	private void submit() {
		String question = contentInput.getText().toString();
		String time = dateText.getText().toString();
		String phone = phoneInput.getText().toString();
		if (TextUtils.isEmpty(question)) {
			ToastUtil.show(this ,  R.string.error_booking_empty);
		} else if (question.length() > 1000) {
			ToastUtil.show(this ,  R.string.error_booking_content_length);
		} else if (TextUtils.isEmpty(time)) {
			ToastUtil.show(this ,  R.string.error_booking_time_empty);
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(this ,  R.string.error_booking_phone_empty);
		} else if (!InputValidator.isValidPhone(phone)) {
			ToastUtil.show(this ,  R.string.phone_not_valid);
		} else {
			showLoading(getString(R.string.waiting));
			// The date is sent as the yyyy-MM-dd text that validate placed in dateText.
			presenter.saveBooking(GlobalState.getUserId(), product.getConsultProductId(), question,
					phone, time, this);
		}
	}

	private void showDatePicker() {
		if (datePicker == null) {
			// The dialog is built once and reused, offering the current year and the next one.
			calendar = Calendar.getInstance(Locale.ENGLISH);
			int year = calendar.get(Calendar.YEAR);
			datePicker = new DateWheelDialog(this, year, year + 1);
			datePicker.setValidator(this);
		}
		datePicker.show();
	}

	private void exit() {
		finish();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_payfor_reservation);
	}

	@Override
	public void onOrderCreated(long orderId) {
		hideLoading2();
		// Puts this product back in the shared slot, because PayforProductActivity clears it when
		// it finishes. A second booking after returning from payment would otherwise open the
		// payment page with nothing in the slot. The consultant and origin set by start are still
		// on the product.
		GlobalState.product = product;
		product.setOrderId(orderId);
		Intent intent = new Intent(this, PayforProductActivity.class);
		startActivity(intent);
	}

	@Override
	public void onOrderError(String message) {
		hideLoading2();
		ToastUtil.show(this, message);
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// This warns only above 1000 characters, matching submit, which rejects only above
		// 1000.
		if (editable.length() > 1000) {
			ToastUtil.show(this ,  R.string.error_booking_content_length);
		}
	}

	@Override
	public void initData() {
		product = GlobalState.product;
		presenter = PaymentModel.getInstance();
	}

	@Override
	public boolean validate(String dateStr) {
		boolean check = false;
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		}
		try {
			Date date = dateFormat.parse(dateStr);
			calendar.setTime(date);
			// Moving to 23:59:59 of the chosen day lets today itself pass the "not in the past"
			// check.
			calendar.set(Calendar.HOUR_OF_DAY, 23);
			calendar.set(Calendar.MINUTE, 59);
			calendar.set(Calendar.SECOND, 59);
			long now = System.currentTimeMillis();
			// Example: at 10:00 on day D, choosing D+29 ends before 10:00 on D+30 and is accepted,
			// while D+30 ends after it and is rejected. The 1000L literal keeps the 2,592,000,000
			// ms product in long arithmetic; in int it would overflow.
			long time = calendar.getTimeInMillis();
			// the chosen day must lie within the next 30 days
			if (now > time || time > now + 1000L * 60 * 60 * 24 * 30) {
				ToastUtil.show(this ,  R.string.select_date_invalid);
			} else {
				// Only an accepted date reaches dateText, which submit later checks for emptiness.
				dateText.setText(dateStr);
				check = true;
			}
		} catch (ParseException e) {
			// A string that doesn't parse is only logged, and false is returned.
			AppLog.error(e);
		}
		return check;
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
	}

	@Override
	public void initViews() {
		((AllHeadView) findViewById(R.id.head)).setContent(product.getProductName(product
				.getConsult().getType()));

		phoneInput = (EditText) findViewById(R.id.booking_phone);
		contentInput = (EditText) findViewById(R.id.booking_content);
		dateText = (TextView) findViewById(R.id.select_booking_date);
		submitButton = (Button) findViewById(R.id.booking_submit);
		titleView = (TextView) findViewById(R.id.product_name);
	}

	@Override
	public void bindData() {
		// Type 4 gets the doctor title, description and a required-field hint; type 5 only changes
		// the title.
		if (product.getProductType() == 4) {
			titleView.setText(R.string.reservation_doctor);
			((TextView) findViewById(R.id.booking_describe)).setText(R.string.booking_describe);
			contentInput.setHint(R.string.not_empty);
		} else if (product.getProductType() == 5) {
			titleView.setText(R.string.the_word_hint2);
		}
		// The phone field is prefilled from the stored user phone and can still be edited before
		// submit validates it.
		phoneInput.setText(GlobalState.getUserPhone());
		dateText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// The watcher only backs the length warning in afterTextChanged; the other two watcher
		// methods are empty.
		contentInput.addTextChangedListener(this);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.select_booking_date:
			showDatePicker();
			break;
		case R.id.booking_submit:
			submit();
			break;
		case R.id.leftBtn:
			exit();
			break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	protected void onDestroy() {
		if (isFinishing() && GlobalState.product == product) {
			// Clears the shared product only when the page is closing and the slot still holds
			// this page's product.
			GlobalState.product = null;
		}
		super.onDestroy();
	}

}
