/*
 * Handles the response to an add or cancel request from DoctorDataManager.setFellow. Connection
 * failures and malformed or incomplete JSON both reach showError with fixed texts, and a false
 * status shows the server's "msg".
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

final class FellowChangeCallback extends
        RequestCallBack<String> {
    final DoctorDataManager manager;
    final boolean isAdd;
    final ConsultActionListener callback;

    FellowChangeCallback(
            DoctorDataManager doctorDataManager,
            boolean isAddFellow,
            ConsultActionListener cb) {
        manager = doctorDataManager;
        isAdd = isAddFellow;
        callback = cb;
    }

    /**
     * The HttpException itself is logged here, while the evaluate and homepage callbacks log only
     * the message text.
     */
    @Override public void onFailure(HttpException error, String msg) {
        callback.showError("无法连接服务器");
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
            if (jsonObject.getBoolean("status")) {
                // The flag set when the request was built picks the listener call: an accepted add
                // leads to showLoading and an accepted cancel leads to hideLoading.
                if (isAdd) {
                    callback.showLoading();
                } else {
                    callback.hideLoading();
                }
            } else {
                String msg = jsonObject
                        .getString("msg");
                callback.showError(msg);
            }
        } catch (JSONException e) {
            // Also reached when status is absent, or when a false status comes without msg.
            callback.showError("解析失败");
            AppLog.warn("ResumeOfDoctor", e);
        }
    }

    @Override public void onStart() {}
}
