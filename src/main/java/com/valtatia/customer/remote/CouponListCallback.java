/*
 * Receives the outcome of a coupon request: either the loaded coupon list or an error text.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.CouponEntity;

import java.util.ArrayList;

public interface CouponListCallback {
    public void onCouponsLoaded(
            ArrayList<CouponEntity> results);

    public void onCouponError(String error);
}
