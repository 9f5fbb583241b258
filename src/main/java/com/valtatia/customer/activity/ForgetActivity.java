/*
 * Resets a forgotten password in two steps. sendCode checks the phone, starts a 180-second
 * CodeCountDownTimer that disables the send button, and requests a reset code. submitReset checks
 * the phone, code and password, then sends the phone, code and MD5 digest of the password.
 * Requests are built by ApiRequestFactory and sent by ApiRequestSender with ForgetCodeCallback or
 * ForgetSubmitCallback, each of which gets this activity. Clicks are dispatched by view id in
 * onClickEvent.
 */
package com.valtatia.customer.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ApiRequestFactory;
import com.valtatia.customer.api.ApiRequestSender;
import com.valtatia.customer.util.HashUtil;
import com.valtatia.customer.util.InputValidator;
import com.valtatia.customer.util.StringUtil;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

public class ForgetActivity extends BaseActivity {

	private AllHeadView headView;
	private EditText phoneInput, codeInput, passwordInput;
	Button sendCodeButton;
	private ImageView passwordToggle;
	private ApiRequestFactory accountPresenter;
	private ApiRequestSender smsPresenter;

	private void togglePasswordVisible() {
		passwordToggle.setSelected(!passwordToggle.isSelected());
		// Selected means visible: HideReturnsTransformationMethod shows plain text, and
		// PasswordTransformationMethod masks it again.
		if(passwordToggle.isSelected()) {
			passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	/**
	 * The timer stays null until the first valid send and is created only once, which makes it the
	 * guard for the countdown.
	 */
	CodeCountDownTimer countDownTimer;
	private void sendCode() {
		String phone = phoneInput.getText().toString().trim();
		if(StringUtil.isBlank(phone))
			ToastUtil.show(this, R.string.input_phone);
		else if(!InputValidator.isValidPhone(phone))
			ToastUtil.show(this, R.string.phone_invalid);
		else {
			// The timer runs for 180000 ms with 1000 ms ticks, which is 180 ticks. When a timer
			// already exists, only the code request is sent again.
			if(countDownTimer == null) {
				countDownTimer = new CodeCountDownTimer(this, 180000L, 1000L);
				countDownTimer.start();
				sendCodeButton.setEnabled(false);// 设置点击不可用
				sendCodeButton.setBackgroundResource(R.drawable.bg_button_gray);
			}
			smsPresenter.send(accountPresenter.requestPasswordResetCode(phone), new ForgetCodeCallback(this));
		}
	}

	private void submitReset() {
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		// The checks run in order, blank fields first and then formats, and only the first failure
		// is shown as a toast.
		if(StringUtil.isBlank(phone))
			ToastUtil.show(this, R.string.input_phone);
		else if(StringUtil.isBlank(code))
			ToastUtil.show(this, R.string.input_verify_code);
		else if(StringUtil.isBlank(password))
			ToastUtil.show(this, R.string.input_password);
		else if(!InputValidator.isValidPhone(phone))
			ToastUtil.show(this, R.string.phone_invalid);
		else if(!InputValidator.isValidUsername(password))
			ToastUtil.show(this, R.string.password_invalid);
		else {
			showLoading(getString(R.string.commiting_ing));
			// Only the MD5 digest of the trimmed password goes into the request, so leading and
			// trailing spaces are dropped before hashing.
			smsPresenter.send(accountPresenter.commitPasswordReset(phone, code, HashUtil.md5(password)), new ForgetSubmitCallback(this));
		}
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_forget);
	}

	@Override
	public void initData() {
		smsPresenter = ApiRequestSender.getInstance();
		accountPresenter = ApiRequestFactory.getInstance();
	}

	@Override
	public void initViews() {
		headView = (AllHeadView)findViewById(R.id.forgetHeadView);
		phoneInput = (EditText)findViewById(R.id.phoneInput);
		passwordInput = (EditText)findViewById(R.id.passwordInput);
		codeInput = (EditText)findViewById(R.id.codeInput);
		sendCodeButton = (Button)findViewById(R.id.sendCodeButton);
		passwordToggle = (ImageView)findViewById(R.id.passwordToggle);
	}

	@Override
	public void bindData() {
		headView.setContent(getString(R.string.forget_title));
		headView.setRightText(getString(R.string.forget_commit));
		passwordToggle.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch(v.getId()) {
			case R.id.sendCodeButton:
				sendCode();
				break;
			case R.id.backTv:
				finish();
				break;
			case R.id.submitButton:
				submitReset();
				break;
			case R.id.passwordToggle:
				togglePasswordVisible();
				break;
		}
	}
}
