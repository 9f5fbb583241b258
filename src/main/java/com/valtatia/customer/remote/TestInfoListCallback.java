/*
 * Callback for a page of TestInfo items with its page number and total count, or a code and an
 * error text.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.TestInfo;

import java.util.ArrayList;

public interface TestInfoListCallback {

    void onTestInfosLoaded(ArrayList<TestInfo> infos, int pageNumber, int totalCount);
    void onError(int code, String error);

}
