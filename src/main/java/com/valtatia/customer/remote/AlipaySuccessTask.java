/*
 * Posted to the payment model's handler to report a successful Alipay payment as code 1 with the
 * thread's order id.
 */
package com.valtatia.customer.remote;

final class AlipaySuccessTask implements Runnable {
    final AlipayThread task;

    AlipaySuccessTask(AlipayThread thread) {
        task = thread;
    }

    @Override public void run() {
        task.listener.onPayResult(1, task.orderId,
                "支付成功");
    }
}
