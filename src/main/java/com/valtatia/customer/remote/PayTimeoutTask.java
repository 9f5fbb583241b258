/*
 * Reports result code 2 for the stored order, with a fixed text asking the user to exit and retry
 * and not to pay again.
 */
package com.valtatia.customer.remote;

final class PayTimeoutTask implements Runnable {
    final PaymentModel model;
    final PayResultListener listener;
    final long orderId;

    PayTimeoutTask(PaymentModel paymentModel,
            PayResultListener l, long id) {
        model = paymentModel;
        listener = l;
        orderId = id;
    }

    @Override public void run() {
        listener.onPayResult(2, orderId,
                "请求超时，请退出重试，请不要重复支付");
    }
}
