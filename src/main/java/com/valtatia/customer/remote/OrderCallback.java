/*
 * Receives the outcome of an order-creation request: the new order id or an error text.
 */
package com.valtatia.customer.remote;

public interface OrderCallback {
    public void onOrderCreated(long orderId);

    public void onOrderError(String error);
}
