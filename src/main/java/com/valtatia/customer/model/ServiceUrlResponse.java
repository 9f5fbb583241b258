/*
 * Parsed service URL reply: url and isUse on success, msg on failure.
 */
package com.valtatia.customer.model;

public class ServiceUrlResponse extends ResponseBase {

    public boolean success;
    public String msg;
    public String url;
    public int isUse;
}
