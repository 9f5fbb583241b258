/*
 * Handles the getEvaluate response. A connection failure reports a fixed message and logs the
 * library's text. Otherwise the body must be a JSON object whose boolean "status" picks the
 * branch. On true, the nested "data" object supplies the "result" evaluation array, decoded
 * through EvaluateListType, plus "pageNumber" and "totalCount" for paging. On false, the server's
 * "msg" goes to onError.
 */
package com.valtatia.customer.remote;

import java.util.ArrayList;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.entity.EvaluateEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class EvaluateLoadCallback extends
        RequestCallBack<String> {
    final DoctorDataManager manager;
    final EvaluateListCallback callback;

    EvaluateLoadCallback(DoctorDataManager dataManager,
            EvaluateListCallback cb) {
        manager = dataManager;
        callback = cb;
    }

    @Override public void onFailure(HttpException error, String msg) {
        callback.onError("无法连接服务器");
        AppLog.info("ResumeOfDoctor", msg);
    }

    @Override public void onLoading(long total,
            long current, boolean isUploading) {}

    @Override public void onSuccess(
            ResponseInfo<String> responseInfo) {
        String res = responseInfo.result;
        AppLog.debug("ResumeOfDoctor", res);

        try {
            JSONObject jsonObject = new JSONObject(
                    res.toString());
            // getBoolean throws JSONException when status is missing or not a boolean, so such a
            // body is reported as a parse failure.
            if (jsonObject.getBoolean("status")) {
                jsonObject = jsonObject
                        .getJSONObject("data");

                ArrayList<EvaluateEntity> list = JsonUtil
                        .fromJsonType(
                                jsonObject
                                        .getString("result"),
                                new EvaluateListType(
                                        this));
                // Both paging numbers are read before onSuccess, so if either is missing only the
                // parse-error message is sent, even though the list decoded.
                callback.onSuccess(list, jsonObject
                        .getInt("pageNumber"),
                        jsonObject
                                .getInt("totalCount"));
            } else {
                String msg = jsonObject
                        .getString("msg");
                callback.onError(msg);
            }
        } catch (JSONException e) {
            callback.onError("解析失败");
            AppLog.warn("ResumeOfDoctor", e);
        }
    }

    @Override public void onStart() {}
}
