/*
 * Serializable base for every parsed response; code starts at the -10000 sentinel until something
 * assigns it.
 */
package com.valtatia.customer.model;

import java.io.Serializable;

public abstract class ResponseBase implements Serializable {

    public static final int INVALID_RESPONSE_CODE = -10000;
    public int code = INVALID_RESPONSE_CODE;

}
