/*
 * Deprecated exam list screen whose buttons each open TestSplashActivity with a fixed test id plus
 * name and time strings from resources. One button only shows a toast, and the header button
 * closes the screen.
 */
package com.valtatia.customer.activity;

import android.view.View;

import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

/**
 * 考试列表
 */
@Deprecated
public class TestListActivity extends BaseActivity {

	private AllHeadView headView;

	/**
	 * 开始考试
	 */
	private void openTestSplash(long testId, String testName, String testCreateTime) {
		// Passes -1 and the literal "废弃" in fixed positions alongside the test data, with this
		// activity as the launching context.
		TestSplashActivity.startScale(TestListActivity.this,-1,testName,testCreateTime, testId,"废弃");
	}

	@Override
	public void onClickEvent(View v) {
		// Matches raw view ids; any id not listed is ignored.
		switch (v.getId()) {
		case 2131362322:
			finish();
			break;
		case 2131362045:
			openTestSplash(912, getString(2131231071), getString(2131231072));
			break;
		case 2131362046:
			openTestSplash(1017, getString(2131231067), getString(2131231068));
			break;
		case 2131362047:
			openTestSplash(918, getString(2131231069),  getString(2131231070));
			break;
		case 2131362048:
			ToastUtil.show(this, 2131230785);
			break;
		}
	}

	@Override
	public void initLayout() {
		setContentView(2130903084);
	}

	@Override
	public void initViews() {
		headView = (AllHeadView) findViewById(2131362044);
	}

	@Override
	public void initData() {
	}

	@Override
	public void bindData() {
		headView.setContent(getString(2131231065));
	}
}
