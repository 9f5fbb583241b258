/* Stand-in for the Alipay SDK PayTask (library not served in this form). Billing stand-in: pay answers
   "cancelled" (resultStatus 6001, unpaid) unless a test's own call to setResultForTest set another result. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String CANCELLED = "resultStatus={6001};memo={};result={}";
    private static volatile String result = CANCELLED;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return result;
    }

    /** Test hook: the answer of later pay calls; null restores the unpaid answer. */
    public static void setResultForTest(String payResult) {
        result = payResult != null ? payResult : CANCELLED;
    }
}
