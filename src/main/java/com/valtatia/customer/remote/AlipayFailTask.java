/*
 * Posted to the payment model's handler to report a failed Alipay payment as code 0 with order id
 * 0.
 */
package com.valtatia.customer.remote;

final class AlipayFailTask implements Runnable {
    final AlipayThread task;

    AlipayFailTask(AlipayThread alipayThread) {
        task = alipayThread;
    }

    @Override public void run() {
        task.listener.onPayResult(0, 0L, "支付失败");
    }
}
