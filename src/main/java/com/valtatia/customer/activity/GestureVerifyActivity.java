/*
 * Asks the user to draw the gesture stored in pageTracker under "gesture_password" on a
 * NineGridView, whose GestureVerifyListener gets this activity. remainingTries starts at 5 and is
 * package-visible. The forgot button calls logoutAndGoLogin, which sends a logout request, ends
 * the local session, logs an analytics event and opens login. Back goes to the home screen, and
 * onDestroy restarts UserApplication polling.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ApiRequestFactory;
import com.valtatia.customer.api.ApiRequestSender;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.util.AnalyticsEvents;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.widget.NineGridView;

public class GestureVerifyActivity extends BaseActivity {

	private TextView maskedPhoneText;
	TextView tipText, forgotButton;
	private FrameLayout lockContainer;
	NineGridView gestureView;

	int remainingTries = 5;

	private String maskPhone(String phone) {
		// Null, empty or shorter-than-11 input gives "". Otherwise the result is characters 0-2,
		// four asterisks and characters 7-10, so "abcdefghijk" becomes "abc****hijk" and anything
		// past 11 characters is dropped.
		if(TextUtils.isEmpty(phone)||phone.length()<11)return "";
		return new StringBuilder().append(phone.subSequence(0, 3)).append("****").append(phone.subSequence(7,11)).toString();
	}

	private void findViews() {
		maskedPhoneText = (TextView)findViewById(R.id.maskedPhoneText);
		tipText = (TextView)findViewById(R.id.tipText);
		lockContainer = (FrameLayout)findViewById(R.id.lockContainer);
		forgotButton = (TextView) findViewById(R.id.forgetButton);
		String phonestring = pageTracker.getString("gesture_password");
		// true and the stored gesture string are passed to the grid.
		gestureView = new NineGridView(this, true, phonestring, new GestureVerifyListener(this));
		gestureView.setParentView(lockContainer);
	}

	private void bindListeners() {
		forgotButton.setOnClickListener(this);
	}

	final void logoutAndGoLogin() {
		// The logout request reads the stored "userphone" value when it is built, and its result
		// goes to VerifyResultListener.
		ApiRequestSender.getInstance().send(ApiRequestFactory.getInstance().logout(pageTracker.getString("userphone")), new VerifyResultListener(this));
		// When MainActivity is alive, its refreshSession is used. Otherwise the application-level
		// logout runs.
		if(MainActivity.instance != null)
			MainActivity.instance.refreshSession();
		else
			UserApplication.getInstance().logout();
		AnalyticsEvents.trackPasswordChange(this, 3);
		// finish comes after starting login, so this screen is not left on the back stack.
		LoginActivity.start(this, true);
		finish();
	}

	@Override
	public void initLayout() {
		
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {

	}

	@Override
	public void bindData() {

	}

	@Override
	public void onBackPressed() {
		// Back opens the launcher home in a new task, and then super finishes this screen.
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addCategory(Intent.CATEGORY_HOME);
		startActivity(i);
		super.onBackPressed();
	}

	@Override
	public void onClickEvent(View v) {
		switch(v.getId()) {
			case R.id.forgetButton:
				logoutAndGoLogin();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_validate);
		findViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Polling restarts after every destroy, including one caused by a configuration change.
		UserApplication.getInstance().startPolling();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The masked phone is refreshed each time the screen starts, using the current GlobalState
		// phone.
		maskedPhoneText.setText(maskPhone(GlobalState.getUserPhone()));
	}
}
