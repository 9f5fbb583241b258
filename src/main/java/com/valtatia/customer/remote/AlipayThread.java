/*
 * Runs the Alipay SDK payment on its own thread and routes the result by status. A verified
 * signature with status "9000" reports success, "8000" switches to order-status polling, and
 * anything else reports failure. Success and failure are posted as Runnables through the model's
 * handler, so the listener runs on that handler's thread.
 */
package com.valtatia.customer.remote;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.valtatia.customer.util.AppLog;

final class AlipayThread extends Thread {
    final PaymentModel model;
    final Activity activity;
    final String payInfo;
    final PayResultListener listener;
    final long orderId;

    AlipayThread(PaymentModel dialog, Activity act,
            String info, PayResultListener l, long id) {
        model = dialog;
        activity = act;
        payInfo = info;
        listener = l;
        orderId = id;
    }

    @Override public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payInfo);
        PayResult payResult = new PayResult(result);

        boolean verified = payResult.verify();
        if (!verified) {
            AppLog.error("验证签名失败");
        }

        String resultStatus = payResult
                .getResultStatus();
        // Both checks must pass for success; an unverified "9000" result is not "8000", so it
        // falls through to the failure branch.
        if (verified
                && TextUtils.equals(resultStatus, "9000")) {
            Message msg = Message.obtain(
                    model.handler, new AlipaySuccessTask(
                            this));
            msg.sendToTarget();
            // Runs on this background thread after the success message is queued.
            model.reportPaySuccess(orderId);
        } else if (TextUtils.equals(resultStatus,
                "8000")) {
            model.pollOrderStatus(orderId, listener);
        } else {
            Message msg = Message.obtain(
                    model.handler, new AlipayFailTask(
                            this));
            msg.sendToTarget();
        }
    }
}
