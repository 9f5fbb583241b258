/*
 * Handles the response of a pay-for-order request and starts the matching payment flow. A true
 * "status" gives "orderId" and "isPay". With isPay 1, the "data" text is the payment information:
 * it is reported through onOrderPaid, then handed to the WeChat flow for payType 2 or the Alipay
 * flow for payType 1. With isPay 0, no third-party payment runs and success is reported at once.
 * Server refusals, connection failures and JSON errors go to onPayError.
 */
package com.valtatia.customer.remote;

import android.app.Activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

final class PayCallback extends
        RequestCallBack<String> {
    final PaymentModel model;
    final PayResultListener listener;
    final int payType;
    final Activity activity;

    PayCallback(PaymentModel paymentModel,
            PayResultListener l, int type, Activity act) {
        model = paymentModel;
        listener = l;
        payType = type;
        activity = act;
    }

    @Override public void onFailure(HttpException error, String msg) {
        listener.onPayError("无法连接服务器");
        AppLog.error("PayforModel", error);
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
                long orderId = jsonObject
                        .getLong("orderId");
                // isPay values other than 0 and 1 produce no listener call at all.
                int isPay = jsonObject.getInt("isPay");
                if (isPay == 1) {
                    String payInfo = jsonObject
                            .getString("data");
                    listener.onOrderPaid(orderId, payInfo);
                    // Any payType other than 1 or 2 stops after onOrderPaid without starting a
                    // payment.
                    if (payType == 2) {
                        model.payWithWechat(activity,
                                payInfo, orderId,
                                listener);
                    } else if (payType == 1) {
                        model.payWithAlipay(activity,
                                payInfo, orderId,
                                listener);
                    }
                } else if (isPay == 0) {
                    // onOrderPaid gets an empty payInfo here. Code 1 is then reported directly on
                    // this callback's thread rather than through the model's handler.
                    listener.onOrderPaid(orderId, "");
                    listener.onPayResult(1, orderId,
                            "支付成功");
                }
            } else {
                String msg = jsonObject
                        .getString("msg");
                listener.onPayError(msg);
            }
        } catch (JSONException e) {
            listener.onPayError("数据出错");
            AppLog.warn("PayforModel", e);
        }
    }

    @Override public void onStart() {}
}
