/*
 * Started by WechatPayResponseHandler after WeChat reports success, so that the model's
 * reportPaySuccess call for the order runs off the response thread.
 */
package com.valtatia.customer.remote;

final class PayStatusThread extends Thread {
    final WechatPayResponseHandler handler;
    final long orderId;

    PayStatusThread(
            WechatPayResponseHandler wechatPayResponseHandler,
            long id) {
        handler = wechatPayResponseHandler;
        orderId = id;
    }

    @Override public void run() {
        handler.model.reportPaySuccess(orderId);
    }
}
