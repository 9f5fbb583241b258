package com.valtatia.customer.remote;

import com.valtatia.customer.model.ConsultListResponse;

/**
 * Receives a parsed consultation page with the requested page number, or an error message.
 */
public interface ConsultPageListener {
    void onResult(ConsultListResponse result, int pageNumber);

    void onError(String msg);
}
