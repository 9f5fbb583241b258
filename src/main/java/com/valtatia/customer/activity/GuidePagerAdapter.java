/*
 * Pages the guide activity's list of views through a ViewPager. The view for a position is added
 * when the pager instantiates it and removed when it is destroyed. The view itself is the page
 * key, so isViewFromObject compares by identity.
 */
package com.valtatia.customer.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 说明：欢迎界面的适配器
 */
class GuidePagerAdapter extends PagerAdapter {

	final GuideActivity activity;

	GuidePagerAdapter(final GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void destroyItem(final View container, final int position, final Object object) {
		((ViewPager) container).removeView((View) activity.pageViews.get(position));
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public Object instantiateItem(final View container, final int position) {
		((ViewPager) container).addView((View) activity.pageViews.get(position));
		return activity.pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

}
