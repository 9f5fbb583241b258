/*
 * Receives the result of creating an order to pay for: the new order id or an error text.
 */
package com.valtatia.customer.remote;

public interface PayOrderCallback {
    public void onOrderCreated(long orderId);

    public void onOrderError(String error);
}
