/*
 * Callback that receives a single integer code.
 */
package com.valtatia.customer.remote;

public interface CodeCallback {

    void onCode(int code);

}
