/*
 * A bare success flag plus the server's msg, which is filled only when success is false.
 */
package com.valtatia.customer.model;

public class SimpleResponse extends ResponseBase {

    public boolean success;
    public String msg;
}
