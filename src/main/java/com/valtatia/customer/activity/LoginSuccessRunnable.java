/*
 * Finishes a login once both the server and the chat login succeeded. It records the phone, user
 * id, chat id and status in pageTracker, starts a query for available services and refreshes the
 * cached user. It then closes the loading view and leaves for the main page.
 */
package com.valtatia.customer.activity;

import com.valtatia.customer.R;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.remote.ConsultApi;
import com.valtatia.customer.remote.NoUsingOrderCallback;
import com.valtatia.customer.util.ToastUtil;

class LoginSuccessRunnable implements Runnable {

	final LoginImHandler parent;

	LoginSuccessRunnable(LoginImHandler parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		this.parent.loginCallback.activity.pageTracker.put("last_user_phone", this.parent.userPhone);
		this.parent.loginCallback.activity.pageTracker.put("userphone", this.parent.userPhone);
		this.parent.loginCallback.activity.pageTracker.put("userid", Integer.valueOf(this.parent.loginInfo.userId));
		this.parent.loginCallback.activity.pageTracker.put("HX_userid", this.parent.loginInfo.huanxinId);
		// 记录用户状态
		this.parent.loginCallback.activity.pageTracker.put("userStatus", String.valueOf(this.parent.loginInfo.status));

		// query the available service
		ConsultApi.getInstance().getAvailableServices(this.parent.loginInfo.userId, (NoUsingOrderCallback) null);

		// reset runs before the optional save, so a response without a userRecord leaves only the
		// reset in effect.
		UserManager manager = UserManager.getInstance();
		manager.reset();
		if (this.parent.loginInfo.userRecord != null) {
			manager.saveUser(this.parent.loginInfo.userRecord);
		}
		this.parent.loginCallback.activity.hideLoading2();
		ToastUtil.show(this.parent.loginCallback.activity, R.string.login_success);
		this.parent.loginCallback.activity.exitToMain();

	}

}
