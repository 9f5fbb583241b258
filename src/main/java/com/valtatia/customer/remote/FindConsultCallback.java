/*
 * Handles the response of a symptom category request sent through ServiceApi. A true "status"
 * decodes "data" with the type token built from this callback and passes the list to
 * onCategoriesLoaded; a false status forwards the server's "msg". Connection failures and JSON
 * errors each report a fixed text to onError.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class FindConsultCallback extends
        RequestCallBack<String> {
    final ServiceApi model;
    final SymptomCategoryListener listener;

    FindConsultCallback(ServiceApi serviceApi,
            SymptomCategoryListener l) {
        model = serviceApi;
        listener = l;
    }

    /**
     * The HttpException is logged as a warning under this callback's own tag.
     */
    @Override public void onFailure(HttpException error, String msg) {
        listener.onError("无法连接服务器");
        AppLog.warn("FindConsuleModel", error);
    }

    @Override public void onLoading(long total,
            long current, boolean isUploading) {}

    // status = true, data = "...", or false,
    // msg="..."
    @Override public void onSuccess(
            ResponseInfo<String> responseInfo) {
        String res = responseInfo.result;
        AppLog.debug("FindConsuleModel", res);

        try {
            JSONObject jsonObject = new JSONObject(
                    res.toString());
            if (jsonObject.getBoolean("status")) {
                // The list is a raw ArrayList, so its element type comes only from the type token.
                ArrayList list = JsonUtil
                        .fromJsonType(jsonObject
                                .getString("data"),
                                new SymptomCategoryListTypeToken(
                                        this));
                listener.onCategoriesLoaded(list);
            } else {
                String msg = jsonObject
                        .getString("msg");
                listener.onError(msg);
            }
        } catch (JSONException e) {
            // This fixed text differs from the parse-error message the consult callbacks use.
            listener.onError("数据出错");
            AppLog.warn("FindConsuleModel", e);
        }
    }

    @Override public void onStart() {}
}
