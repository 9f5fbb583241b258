/*
 * Password change screen: it validates a new and a confirm password, then sends both as MD5 hashes
 * together with the stored user phone through the shared request sender. The reply is left to
 * ModifyResultCallback. A check box switches both fields between masked and plain text. logout
 * clears the stored login keys, stops HXService and opens the login screen in relogin mode.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ApiRequestFactory;
import com.valtatia.customer.api.ApiRequestSender;
import com.valtatia.customer.preference.PreferenceStore;
import com.valtatia.customer.service.HXService;
import com.valtatia.customer.util.HashUtil;
import com.valtatia.customer.util.InputValidator;
import com.valtatia.customer.util.StringUtil;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

public class ModifyActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener  {

	private EditText confirmPasswordInput, newPasswordInput;
  	private CheckBox showPasswordCheck;
	private AllHeadView headView;


	private ApiRequestSender requestManager;
	private ApiRequestFactory userService;

    /**
     * Validation runs in order and shows only the first failing message: blank new password, blank
     * confirmation, the two being equal, then the format of either via isValidUsername.
     */
    private void submitPasswordChange() {
		String newPassword = this.newPasswordInput.getText().toString().trim();
		String confirmPassword = this.confirmPasswordInput.getText().toString().trim();
		if (StringUtil.isBlank(newPassword)) {
			ToastUtil.show(this, getString(R.string.error_input_new_password));
		} else if (StringUtil.isBlank(confirmPassword)) {
			ToastUtil.show(this, getString(R.string.error_input_confirm_password));
		} else if (newPassword.equals(confirmPassword)) {
			ToastUtil.show(this, getString(R.string.error_password_same));
		} else if (!InputValidator.isValidUsername(newPassword)
				|| !InputValidator.isValidUsername(confirmPassword)) {
			ToastUtil.show(this, getString(R.string.error_password_format));
		} else {
			this.showLoading(getString(R.string.hint_change_password));
			// The phone comes from the stored userphone value, not from a field on this screen.
			String phone = pageTracker.getString("userphone");
			this.requestManager.send(this.userService.changePassword(phone, HashUtil.md5(newPassword),HashUtil.md5(confirmPassword)), new ModifyResultCallback(this));
		}
	}
    
	@Override
	public void initLayout() {
		this.setContentView(R.layout.activity_modify_password);
	}

	@Override
	public void initData() {
		this.requestManager = ApiRequestSender.getInstance();
		this.userService = ApiRequestFactory.getInstance();
	}

	@Override
	public void initViews() {
		this.headView = (AllHeadView) findViewById(R.id.head_modify_password);
		this.newPasswordInput = (EditText) findViewById(R.id.new_password);
		this.confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
		this.showPasswordCheck = (CheckBox) findViewById(R.id.check_show_password);
	}

	@Override
	public void bindData() {
		this.headView.setContent(getString(R.string.text_modify_password));
		this.headView.setRightText(getString(R.string.text_submit));
		this.showPasswordCheck.setOnCheckedChangeListener(this);
	}

	/**
	 * Writes -1 as userid, which MainActivity.updateUnreadDot treats as no user, and removes the
	 * userphone and HX_userid keys. commit writes synchronously, before the service is stopped.
	 */
	final void logout() {
		PreferenceStore store = PreferenceStore.getInstance(this);
		SharedPreferences.Editor preferences = store.getPreferences().edit();
		preferences.putInt("userid", -1);
		preferences.remove("userphone");
		preferences.remove("HX_userid");
		preferences.commit();
		
		this.stopService(new Intent(this, HXService.class));
		// relogin is true, so leaving the login screen returns to MainActivity.
		LoginActivity.start(this, true );
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btn_head_left:
			finish();
			break;
		case R.id.btn_head_right:
			submitPasswordChange();
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// HideReturnsTransformationMethod shows the characters and PasswordTransformationMethod
		// masks them. Both fields always switch together.
		if (checked) {
			this.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			this.confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			this.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			this.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// Requests a redraw so the new transformation shows at once.
		this.newPasswordInput.postInvalidate();
		this.confirmPasswordInput.postInvalidate();
	}

}
