/*
 * Posted when WeChat returns errCode 0. It reports code 1 for the listener and order id captured
 * at response time, so the handler's later reset does not affect it.
 */
package com.valtatia.customer.remote;

final class WechatPaySuccessTask implements Runnable {
    final WechatPayResponseHandler handler;
    final PayResultListener listener;
    final long orderId;

    WechatPaySuccessTask(
            WechatPayResponseHandler wechatPayResponseHandler,
            PayResultListener l, long id) {
        handler = wechatPayResponseHandler;
        listener = l;
        orderId = id;
    }

    @Override public void run() {
        listener.onPayResult(1, orderId, "支付成功");
    }
}
