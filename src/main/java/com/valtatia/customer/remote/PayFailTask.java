/*
 * Posted through the model's handler when a WeChat pay response carries a non-zero errCode;
 * running it sends a fixed failure text to onPayError.
 */
package com.valtatia.customer.remote;

final class PayFailTask implements Runnable {
    final WechatPayResponseHandler handler;
    final PayResultListener listener;

    PayFailTask(
            WechatPayResponseHandler wechatPayResponseHandler,
            PayResultListener l) {
        handler = wechatPayResponseHandler;
        listener = l;
    }

    @Override public void run() {
        listener.onPayError("失败");
    }
}
