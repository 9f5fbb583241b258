/*
 * Receives one parsed result per request. ApiCallback passes null on HTTP failure.
 */
package com.valtatia.customer.api;

public interface ResultCallback<T> {

    void onResult(T result);

}
