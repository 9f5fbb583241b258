/*
 * Receives payment progress: a paid order with its payment info, a coded result (1 success, 0
 * failure, 2 timeout as the tasks here use it), or an error text.
 */
package com.valtatia.customer.remote;

public interface PayResultListener {
    public void onOrderPaid(long orderId,
            String payInfo);

    public void onPayResult(int returnCode,
            long orderId, String msg);

    public void onPayError(String error);
}
