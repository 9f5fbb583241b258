/*
 * Handles the getMyFellows response. When the JSON "status" is true, the "data" array is decoded
 * into consult entities through ConsultListType and handed to onSuccess. When it is false, the
 * server's "msg" goes to onError. Connection failures and JSON errors each report a fixed text.
 */
package com.valtatia.customer.remote;

import java.util.ArrayList;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class FellowsLoadCallback extends
        RequestCallBack<String> {
    final DoctorDataManager manager;
    final ConsultCallback callback;

    FellowsLoadCallback(
            DoctorDataManager doctorDataManager,
            ConsultCallback cb) {
        manager = doctorDataManager;
        callback = cb;
    }

    @Override public void onFailure(HttpException error, String msg) {
        callback.onError("无法连接服务器");
        AppLog.error("ResumeOfDoctor", error);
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
            // A missing or non-boolean status throws JSONException and is reported as a parse
            // failure rather than as a server error.
            if (jsonObject.getBoolean("status")) {
                // The whole "data" value is read as a string and passed to JsonUtil with the
                // captured list type, so it must be a JSON array of consult objects.
                ArrayList<ConsultEntity> list = JsonUtil
                        .fromJsonType(jsonObject
                                .getString("data"),
                                new ConsultListType(
                                        this));
                callback.onSuccess(list);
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
