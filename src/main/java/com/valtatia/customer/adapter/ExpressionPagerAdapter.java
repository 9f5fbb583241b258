/*
 * Shows a fixed list of prebuilt views as ViewPager pages. A page's view is added when it is
 * instantiated and removed on destroy, and the view itself is the page key.
 */
package com.valtatia.customer.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ExpressionPagerAdapter extends PagerAdapter {

	/**
	 * Page count and content come straight from this list reference, which the constructor stores
	 * without copying.
	 */
	private List<View> pages;

	public ExpressionPagerAdapter(final List<View> pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(final View container, final int position, final Object object) {
		((ViewPager) container).removeView(this.pages.get(position));
	}

	@Override
	public int getCount() {
		return this.pages.size();
	}

	@Override
	public Object instantiateItem(final View container, final int position) {
		((ViewPager) container).addView(this.pages.get(position));
		return this.pages.get(position);
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

}
