/*
 * Callback that delivers a ServiceRecordResponse, or an int code with an error text on failure.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.ServiceRecordResponse;

public interface ServiceRecordCallback {

    void onRecordLoaded(ServiceRecordResponse response);

    void onError(int code, String error);

}
