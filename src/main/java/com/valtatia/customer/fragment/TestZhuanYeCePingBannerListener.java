/*
 * Handles a banner selection in TestZhuanYeCePingFragment. A user id of -1 sends the user to the
 * login screen. Otherwise TestSplashActivity opens with the fragment's type id and the tapped
 * picture's scale id.
 */
package com.valtatia.customer.fragment;

import android.content.Intent;

import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.activity.TestSplashActivity;
import com.valtatia.customer.entity.TestCenterMainBannerEntity;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.widget.OnPositionChangedListener;

/**
 * 欢迎跳转列表Activity事件监听器
 */
class TestZhuanYeCePingBannerListener implements OnPositionChangedListener {
	final TestZhuanYeCePingFragment fragment;

	TestZhuanYeCePingBannerListener(TestZhuanYeCePingFragment fragment) {
		this.fragment = fragment;
	}

	// 点击banner,进入TestSplash详情页
	@Override
	public void onPositionSelected(int position) {
		if (GlobalState.getUserId() == -1) {
			fragment.startActivity(new Intent(fragment.getActivity(),
					LoginActivity.class));
		} else {
			// The position indexes testData's pictures, and each entry is cast to
			// TestCenterMainBannerEntity. The last argument is a fixed source label.
			TestSplashActivity.start(fragment.getActivity(),
					fragment.testData.getTypeId(),
					((TestCenterMainBannerEntity) fragment.testData.getPictures()
							.get(position)).getScaleId(), "心检中心");
		}
	}
}
