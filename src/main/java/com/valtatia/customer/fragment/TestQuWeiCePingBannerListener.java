/*
 * Responds to a banner selection in TestQuWeiCePingFragment. A user id of -1 opens the login
 * screen. Otherwise it opens the answer-selection screen for the scale of the tapped picture, with
 * a fixed source label.
 */
package com.valtatia.customer.fragment;

import android.content.Intent;

import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.activity.TestQuWeiCePingSelectAnswerActivity;
import com.valtatia.customer.entity.TestCenterMainBannerEntity;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.widget.OnPositionChangedListener;

class TestQuWeiCePingBannerListener implements OnPositionChangedListener {
	final TestQuWeiCePingFragment fragment;

	TestQuWeiCePingBannerListener(TestQuWeiCePingFragment fragment) {
		this.fragment = fragment;
	}

	// 跳转小题目页面
	@Override
	public void onPositionSelected(int position) {
		if (GlobalState.getUserId() == -1) {
			fragment.startActivity(new Intent(fragment.getActivity(),
					LoginActivity.class));
		} else {
			// The banner position indexes the fragment's pictures list, and each entry is cast to
			// TestCenterMainBannerEntity to get its scale id.
			TestQuWeiCePingSelectAnswerActivity.start(fragment.getActivity(),
					((TestCenterMainBannerEntity) fragment.testData.getPictures()
							.get(position)).getScaleId(),
					"心检中心-趣味测评");
		}
	}
}
