/*
 * Holds the splash layout for 1500 ms and then posts SplashCheckTask. Before that, it asks for the
 * user's available services when a user id is stored.
 */
package com.valtatia.customer.activity;

import android.os.Handler;
import android.view.View;

import com.valtatia.customer.R;
import com.valtatia.customer.remote.ConsultApi;
import com.valtatia.customer.remote.NoUsingOrderCallback;
import com.valtatia.customer.util.GlobalState;

public class SplashActivity extends BaseActivity {

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_splash);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViews() {
	}

	@Override
	public void bindData() {
		int userId = GlobalState.getUserId();
		// -1 means no user id is stored. Otherwise available services are requested with a null
		// callback, so nothing here waits on or reads the result.
		if (userId != -1) {
			// 已有用户时获取可使用的服务
			ConsultApi.getInstance().getAvailableServices(userId, (NoUsingOrderCallback) null);
		}
		// 延时1500ms后执行
		new Handler().postDelayed(new SplashCheckTask(this), 1500L);
	}

	@Override
	public void onClickEvent(View v) {
	}

}
