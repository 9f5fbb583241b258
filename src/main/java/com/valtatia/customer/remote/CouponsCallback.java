/*
 * Receives the string reply of PaymentModel.fetchCoupons and reports the outcome to a
 * CouponListCallback. A transport failure and a JSON error each send a fixed message to
 * onCouponError. Otherwise a true status turns data into a coupon list through CouponListTypeToken
 * and passes it to onCouponsLoaded. A false status passes the server's msg to onCouponError.
 */
package com.valtatia.customer.remote;

import java.util.ArrayList;

import com.valtatia.customer.entity.CouponEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CouponsCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final PaymentModel service;
    final CouponListCallback callback;

    CouponsCallback(PaymentModel service, CouponListCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException exception, String msg) {
        // The connection error goes to the caller as a fixed text, while the library's own msg is
        // only logged.
        callback.onCouponError("\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668");
        AppLog.info("PayforModel", msg);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {}

    @Override
    public void onStart() {}

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        AppLog.debug("PayforModel", responseInfo.result);

        try {
            JSONObject root = new JSONObject(responseInfo.result);
            // getBoolean throws JSONException when status is missing or cannot be read as a
            // boolean, and that exception is handled below as a data error.
            boolean status = root.getBoolean("status");
            if (status) {
                // getString returns the data array's JSON text, which JsonUtil then deserializes.
                String data = root.getString("data");
                ArrayList<CouponEntity> items = JsonUtil.fromJsonType(data, new CouponListTypeToken());
                callback.onCouponsLoaded(items);
            } else {
                // When status is false, the reply must carry msg; if it does not, getString throws
                // and the fixed data-error text is sent instead.
                callback.onCouponError(root.getString("msg"));
            }
        } catch (JSONException e) {
            callback.onCouponError("\u6570\u636e\u51fa\u9519");
            AppLog.warn("PayforModel", e);
        }
    }
}
