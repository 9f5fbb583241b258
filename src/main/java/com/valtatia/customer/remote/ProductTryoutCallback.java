/*
 * Handles the /productTryout reply for PaymentModel.checkProductTryout and reports to a
 * PayOrderCallback. A true status passes the data value as a long to onOrderCreated, and a false
 * status passes -1. Transport errors and JSON errors go to onOrderError with a fixed message and
 * are logged.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

class ProductTryoutCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final PaymentModel service;
    final PayOrderCallback callback;

    ProductTryoutCallback(PaymentModel service, PayOrderCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException exception, String msg) {
        // A null callback is allowed on this path: the error is only logged.
        if (callback != null) {
            callback.onOrderError("\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668");
        }

        AppLog.error("PayforModel", exception);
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
            // A missing or unreadable status or data throws JSONException, which is handled below
            // as a data error.
            boolean status = root.getBoolean("status");

            if (status) {
                callback.onOrderCreated(root.getLong("data"));
            } else {
                // -1 is the only signal of a false status; the server's msg is not passed on.
                callback.onOrderCreated(-1L);
            }
        } catch (JSONException e) {
            if (callback != null) {
                callback.onOrderError("\u6570\u636e\u51fa\u9519");
            }
            AppLog.warn("PayforModel", e);
        }
    }
}
