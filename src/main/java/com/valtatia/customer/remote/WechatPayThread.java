/*
 * Turns the server's WeChat payment JSON into a PayReq by copying seven string fields. It then
 * records the pending order on the model's response handler and sends the request through the
 * WeChat API. A missing key or malformed JSON reports a parse error to the listener.
 */
package com.valtatia.customer.remote;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

final class WechatPayThread extends Thread {
    final PaymentModel model;
    final String orderInfo;
    final Activity activity;
    final long orderId;
    final PayResultListener listener;

    WechatPayThread(PaymentModel paymentModel,
            String info, Activity act, long id,
            PayResultListener l) {
        model = paymentModel;
        orderInfo = info;
        activity = act;
        orderId = id;
        listener = l;
    }

    @Override public void run() {
        try {
            JSONObject jsonObject = new JSONObject(
                    orderInfo);
            PayReq pay = new PayReq();
            pay.appId = jsonObject.getString("appid");
            pay.nonceStr = jsonObject
                    .getString("noncestr");
            pay.packageValue = jsonObject
                    .getString("package");
            pay.partnerId = jsonObject
                    .getString("partnerid");
            pay.prepayId = jsonObject
                    .getString("prepayid");
            pay.sign = jsonObject.getString("sign");
            pay.timeStamp = jsonObject
                    .getString("timestamp");

            IWXAPI msgApi = WXAPIFactory
                    .createWXAPI(activity, pay.appId);
            // These must be set before sendReq, because the response handler reads orderId and
            // listener when the result arrives and clears them afterwards.
            model.wechatPay.orderId = orderId;
            model.wechatPay.listener = listener;
            model.wechatPay.payOrderSn = pay.appId;
            msgApi.sendReq(pay);
        } catch (JSONException e) {
            // Called directly on this background thread, not posted through the model's handler
            // like the other payment results.
            listener.onPayError("解析数据失败");
        }
    }
}
