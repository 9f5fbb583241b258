/*
 * Callback that carries a message on success or an error text on failure.
 */
package com.valtatia.customer.remote;

public interface MessageCallback {

    void onSuccess(String msg);
    void onError(String error);

}
