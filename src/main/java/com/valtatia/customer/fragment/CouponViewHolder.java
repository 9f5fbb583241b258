/*
 * Caches the title and amount views of one coupon row. CouponListAdapter stores it as that row's
 * tag.
 */
package com.valtatia.customer.fragment;

import android.widget.TextView;

/**
 * 性能优化: holder
 */
class CouponViewHolder {
	final CouponListAdapter adapter;

	TextView titleView;
	TextView amountView;

	CouponViewHolder(CouponListAdapter adapter) {
		this.adapter = adapter;
	}
}
