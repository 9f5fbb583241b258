/*
 * Callback through which a coupon list reports the coupon the user picked.
 */
package com.valtatia.customer.fragment;

import com.valtatia.customer.entity.CouponEntity;

/**
 * 选择优惠券监听
 *
 */
public interface OnCouponSelectedListener {

	void onCouponSelected(CouponEntity coupon);

}
