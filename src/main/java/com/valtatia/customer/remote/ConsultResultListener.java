package com.valtatia.customer.remote;

import com.valtatia.customer.model.ConsultListResponse;

/**
 * Receives a consultation list or an error message, each paired with the request's refresh flag.
 */
public interface ConsultResultListener {
    void onResult(boolean refresh, ConsultListResponse result);

    void onError(boolean refresh, String msg);
}
