/*
 * Receives WeChat SDK callbacks for the payment started by WechatPayThread, which stores the order
 * id, listener and app id here before sending its request. On a pay response, errCode 0 posts
 * WechatPaySuccessTask and starts PayStatusThread, while any other errCode posts PayFailTask.
 * Afterwards the handler finishes the stored activity, detaches the API and clears its per-payment
 * fields.
 */
package com.valtatia.customer.remote;

import android.app.Activity;
import android.os.Message;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtatia.customer.util.AppLog;

final class WechatPayResponseHandler implements
        IWXAPIEventHandler {
    final PaymentModel model;
    PayResultListener listener;
    Activity activity;

    String payOrderSn;
    long orderId;

    WechatPayResponseHandler(PaymentModel paymentModel) {
        model = paymentModel;
        // -1 marks that no payment is pending; onResp restores it after each response.
        orderId = -1L;
    }

    @Override public void onReq(BaseReq arg0) {}

    @Override public void onResp(BaseResp resp) {
        // type 5: pay response
        if (resp.getType() == 5) {
            // Copied to locals because the posted tasks run later on the handler's thread, after
            // the fields below have been cleared.
            PayResultListener l = listener;
            long id = orderId;
            Message msg;
            if (resp.errCode == 0) {
                msg = Message.obtain(model.handler,
                        new WechatPaySuccessTask(this,
                                l, id));
                msg.sendToTarget();
                new PayStatusThread(this, id).start();
            } else {
                msg = Message.obtain(model.handler,
                        new PayFailTask(this, l));
                msg.sendToTarget();
            }
        }

        if (activity != null) {
            activity.finish();
            activity = null;
        }
        try {
            IWXAPI msgApi = WXAPIFactory
                    .createWXAPI(activity, payOrderSn);
            msgApi.detach();
        } catch (Exception e) {
            AppLog.error(e);
        }
        payOrderSn = null;
        listener = null;
        orderId = -1L;
    }
}
