/*
 * Adapts a ResultCallback to xUtils' string RequestCallBack. On success the response body goes
 * through the request's own parser and the parsed object is delivered. On failure null is
 * delivered, so callers read a null result as an error.
 */
package com.valtatia.customer.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.util.AppLog;

class ApiCallback extends RequestCallBack<String> {

    final ApiRequestSender sender;
    final ResultCallback callback;
    final ApiRequest request;

    ApiCallback(ApiRequestSender sender, ResultCallback callback, ApiRequest request) {
        this.sender = sender;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Cancels and clears any toast the sender holds before the failure is reported.
        if (sender.toast != null) {
            sender.toast.cancel();
            sender.toast = null;
        }
        AppLog.warn("HttpTask", msg);
        callback.onResult(null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        callback.onResult(request.getParser().parse(response.result));
    }

}
