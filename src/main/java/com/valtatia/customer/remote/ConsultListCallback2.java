/*
 * Parses a paged consultation list reply for ServiceApi and hands it to a ConsultPageListener with
 * the page number that was requested. A true status produces a ConsultListResponse holding the
 * decoded consults and the server's pageNumber and totalCount. A false status, a network failure
 * or malformed JSON ends in onError instead.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.model.ConsultListResponse;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ConsultListCallback2 extends RequestCallBack<String> {
    final ServiceApi consultModel;
    final ConsultPageListener listener;
    /**
     * The page that was requested; it is echoed to the listener rather than read from the reply.
     */
    final int pageNumber;

    ConsultListCallback2(ServiceApi consultModel,
                         ConsultPageListener listener, int pageNumber) {
        this.consultModel = consultModel;
        this.listener = listener;
        this.pageNumber = pageNumber;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        listener.onError("连接服务器失败");
        AppLog.warn("FindConsuleModel", e);
    }

    @Override
    public void onLoading(long total, long load, boolean loading) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        AppLog.debug("FindConsuleModel", response.result);
        try {
            JSONObject json = new JSONObject(response.result);
            boolean status = json.getBoolean("status");
            // data is read before status is checked. A reply without a data object therefore gets
            // the parse-error message, even when status is false.
            JSONObject data = json.getJSONObject("data");
            if (status) {
                ConsultListResponse result = new ConsultListResponse();
                result.success = status;
                String value = data.getString("result");
                // The result string holds a JSON array, decoded into ConsultEntity objects through
                // ConsultListType2.
                result.consults = JsonUtil.fromJsonType(value,
                        new ConsultListType2(this));
                // These values come from the server, while the requested page is passed to
                // onResult separately.
                result.pageNumber = data.getInt("pageNumber");
                result.totalCount = data.getInt("totalCount");
                listener.onResult(result, pageNumber);
            } else {
                // On a false status, the msg inside data is required; if it is absent, the
                // parse-error path runs.
                listener.onError(data.getString("msg"));
            }
        } catch (JSONException e) {
            listener.onError("解析数据失败");
            AppLog.warn("FindConsuleModel", e);
        }
    }

}
