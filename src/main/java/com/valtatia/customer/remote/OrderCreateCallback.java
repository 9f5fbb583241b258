/*
 * Handles an order-creation response. A true "status" reads the long "orderId" and passes it to
 * onOrderCreated, and a false one forwards the server's "msg" to onOrderError. Connection failures
 * and JSON errors also end in onOrderError, with fixed texts.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderCreateCallback extends
        RequestCallBack<String> {
    final PaymentModel model;
    final OrderCallback callback;

    OrderCreateCallback(PaymentModel paymentModel, OrderCallback cb) {
        model = paymentModel;
        callback = cb;
    }

    @Override public void onFailure(HttpException error, String msg) {
        callback.onOrderError("无法连接服务器");
        AppLog.info("PayforModel", msg);
    }

    @Override public void onLoading(long total,
            long current, boolean isUploading) {}

    @Override public void onSuccess(
            ResponseInfo<String> responseInfo) {
        String res = responseInfo.result;
        AppLog.debug("PayforModel", res);

        try {
            JSONObject jsonObject = new JSONObject(
                    res.toString());
            if (jsonObject.getBoolean("status")) {
                // getLong throws JSONException for a missing or non-numeric orderId, which then
                // reports the fixed data-error text instead of an order id.
                long orderId = jsonObject
                        .getLong("orderId");
                callback.onOrderCreated(orderId);
            } else {
                String msg = jsonObject
                        .getString("msg");
                callback.onOrderError(msg);
            }
        } catch (JSONException e) {
            callback.onOrderError("数据出错");
            AppLog.warn("PayforModel", e);
        }
    }

    @Override public void onStart() {}
}
