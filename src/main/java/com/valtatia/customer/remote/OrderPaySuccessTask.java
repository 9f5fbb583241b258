/*
 * Reports payment success, code 1 with a fixed success text, for the stored order to the stored
 * listener whenever the Runnable is run.
 */
package com.valtatia.customer.remote;

final class OrderPaySuccessTask implements Runnable {
    final PaymentModel model;
    final PayResultListener listener;
    final long orderId;

    OrderPaySuccessTask(PaymentModel paymentModel,
            PayResultListener l, long id) {
        model = paymentModel;
        listener = l;
        orderId = id;
    }

    @Override public void run() {
        listener.onPayResult(1, orderId, "支付成功");
    }
}
