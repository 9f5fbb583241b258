/*
 * Registers a new account from phone, name and password fields, plus a separate request that sends
 * a verification code to the phone. Both actions validate input in a fixed order and stop at the
 * first failure with a toast. Requesting a code starts one countdown timer and disables the code
 * button; the timer is cancelled on back and again in onDestroy. Registration shows a loading
 * state and sends the phone, the name and an MD5 hash of the password, and the callbacks handle
 * the responses.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class SignupActivity extends BaseActivity {

	private ApiRequestSender apiClient;

	private ApiRequestFactory requestBuilder;

	private AllHeadView headView;

	Button getCodeButton;

	private EditText nameInput, passwordInput;

	EditText phoneInput;

	private CheckBox agreementCheck;

	/**
	 * Null while no countdown exists here; requestVerifyCode creates it, and the back button or
	 * destruction clears it.
	 */
	SignupCountdownTimer countDownTimer;

	private ImageView passwordToggle;

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stops the timer from ticking against a destroyed activity; the null check covers the
		// case where no code was ever requested.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/**
	 * 切换密码输入框是否可见
	 */
	private void togglePasswordVisibility() {

		passwordToggle.setSelected(!passwordToggle.isSelected()); // 切换注册密码是否可见

		// Selected means visible: HideReturnsTransformationMethod shows the plain text, and
		// PasswordTransformationMethod masks it.
		if (passwordToggle.isSelected()) {
			passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

	}

	/**
	 * 请求注册的验证码
	 */
	private void requestVerifyCode() {
		// The input is trimmed, so a phone made only of spaces counts as blank and gets the
		// empty-phone toast rather than the wrong-phone one.
		String phoneString = phoneInput.getText().toString().trim();
		if (StringUtil.isBlank(phoneString)) {
			ToastUtil.show(this, getString(R.string.hint_phone_empty));
		} else if (!InputValidator.isValidPhone(phoneString)) {
			ToastUtil.show(this, getString(R.string.hint_wrong_phone));
		} else {
			// 启动倒计时
			if (countDownTimer == null) {
				// While a timer already exists the countdown is not restarted, but the code
				// request below is still sent.
				countDownTimer = new SignupCountdownTimer(this, 180000L, 1000L);
				countDownTimer.start();

				getCodeButton.setEnabled(false);
				getCodeButton.setBackgroundResource(R.drawable.round_btn_yellow_disable);
			}
			// 调用接口获取验证码
			apiClient.send(requestBuilder.requestSignUpCode(phoneString), new SignupSendCodeCallback(this));
		}
	}

	private void register() {
		String phoneString = phoneInput.getText().toString().trim();
		String nameString = nameInput.getText().toString().trim();
		String passwordString = passwordInput.getText().toString().trim();

		// The checks run in this order, so with every field empty only the missing-phone message
		// appears; the agreement box is checked last.
		if (StringUtil.isBlank(phoneString)) {
			ToastUtil.show(this, getString(R.string.hint_phone_empty));
		} else if (StringUtil.isBlank(nameString)) {
			ToastUtil.show(this, getString(R.string.hint_name_empty));
		} else if (StringUtil.isBlank(passwordString)) {
			ToastUtil.show(this, getString(R.string.hint_password_empty));
		} else if (!InputValidator.isValidPhone(phoneString)) {
			ToastUtil.show(this, getString(R.string.hint_wrong_phone));
		} else if (!InputValidator.isValidUsername(passwordString)) {
			ToastUtil.show(this, getString(R.string.hint_wrong_password));
		} else if (!agreementCheck.isChecked()) {
			ToastUtil.show(this, getString(R.string.hint_agree_to_agreement));
		} else {
			showLoading(getString(R.string.please_waite));

			// The trimmed password goes through HashUtil.md5 before sending, so the request
			// carries the digest, not the typed text.
			apiClient.send(requestBuilder.signUp(phoneString, nameString, HashUtil.md5(passwordString)), new SignupVerifyCallback(this));
		}
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_signup);
	}

	@Override
	public void initData() {
		apiClient = ApiRequestSender.getInstance();
		requestBuilder = ApiRequestFactory.getInstance();
	}

	@Override
	public void initViews() {
		headView = (AllHeadView) findViewById(R.id.signup_head_view);

		getCodeButton = (Button) findViewById(R.id.sign_up_get_code);
		phoneInput = (EditText) findViewById(R.id.phone_number_input);
		nameInput = (EditText) findViewById(R.id.username_input);
		passwordInput = (EditText) findViewById(R.id.password_input);
		agreementCheck = (CheckBox) findViewById(R.id.check_box1);
		passwordToggle = (ImageView) findViewById(R.id.password_toggle);
	}

	@Override
	public void bindData() {
		headView.setContent(getString(R.string.title_activity_sign_up));
		headView.setRightText(getString(R.string.finish));

		passwordToggle.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.password_toggle:
			togglePasswordVisibility();
			break;
		case R.id.sign_up_get_code:
			requestVerifyCode();
			break;
		case R.id.head_back:
			// Cancelled before finish so no ticks arrive after leaving; because the field is
			// nulled here, the check in onDestroy skips it.
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer = null;
			}
			finish();

			break;
		case R.id.head_right_text:
			register();
			break;
		case R.id.textView3: // 跳转到协议界面
			startActivity(new Intent(this, XieYiActivity.class));
			break;
		}
	}

}
