/*
 * Page-change listener for the banner pager. It records the selected pager position and keeps the
 * indicator dots in step with the real image index. When the pager settles in loop mode, it posts
 * a BannerLoopRunnable that reads the stored position.
 */
package com.valtatia.customer.widget;

import android.support.v4.view.ViewPager;

import com.valtatia.customer.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final BannerView owner;
	int currentPosition;

	BannerPageChangeListener(BannerView owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 首尾项变换
		if (state == ViewPager.SCROLL_STATE_IDLE && owner.adapter.isLoop()) {
			// Posting lets the edge jump run after the current scroll callback has returned,
			// rather than inside it.
			owner.pager.post(new BannerLoopRunnable(this));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Stored for BannerLoopRunnable, which reads this position when it runs.
		this.currentPosition = position;
		int i = owner.adapter.getRealPosition(position);
		// Only the two affected dots are redrawn, and only when the real index changes, so the
		// edge jump between equivalent pages does not touch the dots.
		if (i != owner.currentIndex) {
			owner.indicators.get(owner.currentIndex).setBackgroundResource(R.drawable.dot_default);
			owner.currentIndex = i;
			owner.indicators.get(owner.currentIndex).setBackgroundResource(R.drawable.dot_true);
		}
	}
}
