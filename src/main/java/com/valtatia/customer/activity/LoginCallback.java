/*
 * Handles the server's login response for LoginActivity. A null response, or one with success
 * false, hides the loading view and shows a toast. A successful one goes on to the chat login,
 * whose result LoginImHandler handles, so the loading view stays up until then.
 */
package com.valtatia.customer.activity;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ResultCallback;
import com.valtatia.customer.model.UserRecordResponse;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.util.ToastUtil;

class LoginCallback implements ResultCallback<UserRecordResponse> {

	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(UserRecordResponse result) {
		if (result == null) {
			this.activity.hideLoading2();
			ToastUtil.show(this.activity, this.activity.getString(R.string.net_work_exception_two));
			return;
		}

		if (!result.success) {
			activity.hideLoading2();
			ToastUtil.show(activity, result.msg);
			return;
		}

		String userPhone = activity.phoneInput.getText().toString().trim();
		UserApplication.getInstance().loginChat(result.huanxinId, new LoginImHandler(this, userPhone, result));

	}

}
