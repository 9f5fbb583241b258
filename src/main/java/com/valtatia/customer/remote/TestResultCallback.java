/*
 * Callback that delivers one TestResult, or an error text when loading fails.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.TestResult;

public interface TestResultCallback {

    void onResultLoaded(TestResult result);
    void onError(String error);

}
