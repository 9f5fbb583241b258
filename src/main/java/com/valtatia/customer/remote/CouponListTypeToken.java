/*
 * Gson type token for ArrayList<CouponEntity>, used when CouponsCallback deserializes the coupon
 * list.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.CouponEntity;

import java.util.ArrayList;

class CouponListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<CouponEntity>> {
}
