/*
 * Callback that receives a single long id.
 */
package com.valtatia.customer.remote;

public interface IdCallback {

    void onResult(long id);

}
