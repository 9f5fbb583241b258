/*
 * Login screen: it collects a phone number and password, checks them locally, and sends a login
 * request carrying the MD5 hash of the password through the shared request sender. The reply is
 * left to a LoginCallback bound to this activity. The init methods fill fields that later code
 * reads: initData loads the relogin flag used by exitToMain, and initViews finds the inputs that
 * submitLogin reads. The header's left button and the back key both leave through exitToMain.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ApiRequestFactory;
import com.valtatia.customer.api.ApiRequestSender;
import com.valtatia.customer.util.HashUtil;
import com.valtatia.customer.util.InputValidator;
import com.valtatia.customer.util.StringUtil;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

public class LoginActivity extends BaseActivity {

	private AllHeadView headView;
	EditText phoneInput;
	private EditText passwordInput;

	private ApiRequestFactory userService;
	private ApiRequestSender requestManager;

	private boolean relogin = false;


	/**
	 * Opens the login screen. Passing true for relogin makes leaving it return to MainActivity
	 * instead of only closing this screen.
	 */
	public static void start(Context context, boolean relogin){
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("isRelogin", relogin);
		context.startActivity(intent);
	}
	
	@Override
	public void initLayout() {
		this.setContentView(R.layout.activity_login);
	}

	@Override
	public void initData() {
		this.requestManager = ApiRequestSender.getInstance();
		this.userService = ApiRequestFactory.getInstance();
		this.relogin = getIntent().getBooleanExtra("isRelogin", false);
	}

	@Override
	public void initViews() {
		this.headView = (AllHeadView) findViewById(R.id.head_login);
		this.phoneInput = (EditText) findViewById(R.id.user_phone_num);
		this.passwordInput = (EditText) findViewById(R.id.user_password);
	}

	@Override
	public void bindData() {
		this.headView.setContent(getString(R.string.text_login));
		this.headView.setRightText(getString(R.string.text_register));
		// Pre-fills the phone field with the number stored under last_user_phone.
		String lastPhone = pageTracker.getString("last_user_phone");
		this.phoneInput.setText(lastPhone);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {

		case R.id.btn_head_right:
			startActivity(new Intent(LoginActivity.this, SignupActivity.class));
			break;
		case R.id.btn_head_left:
			exitToMain();
			break;
		case R.id.btn_login:
			submitLogin();
			break;
		case R.id.btn_forget:
			startActivity(new Intent(LoginActivity.this, ForgetActivity.class));
			break;
		}
	}

	final void exitToMain(){
		// On a relogin, brings MainActivity back: CLEAR_TOP with SINGLE_TOP reuses an existing
		// MainActivity and closes the activities above it instead of stacking a new copy.
		if ( relogin ){
			Intent intent = new Intent(LoginActivity.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
		
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// The back key is always consumed here, so it takes the same path as the header's left
		// button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitToMain();
		}else{
			handled =  super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void submitLogin() {
		String phone = this.phoneInput.getText().toString().trim();
		String password = this.passwordInput.getText().toString().trim();
		// The checks run in order and only the first failure is shown: blank phone, blank
		// password, phone format, then password format via isValidUsername.
		if (StringUtil.isBlank(phone)) {
			ToastUtil.show(this, getString(R.string.error_input_phone_num));
		} else if (StringUtil.isBlank(password)) {
			ToastUtil.show(this, getString(R.string.error_input_password));
		} else if (!InputValidator.isValidPhone(phone)) {
			ToastUtil.show(this, getString(R.string.error_phone_input));
		} else if (!InputValidator.isValidUsername(password)) {
			ToastUtil.show(this, getString(R.string.error_password_format));
		} else {
			this.showLoading(getString(R.string.hint_login));
			// Only the MD5 hash of the trimmed password is sent. The loading indicator stays up
			// until LoginCallback handles the reply.
			this.requestManager.send(this.userService.login(phone, HashUtil.md5(password)), new LoginCallback(this));
		}
	}

}
