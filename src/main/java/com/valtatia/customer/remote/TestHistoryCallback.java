/*
 * Parses one page of test history records and routes it by the requested page number. Page 1 goes
 * to onFirstPageLoaded and any other page to onNextPageLoaded, both with the server's totalCount.
 * A false status reports the server's msg, and network or parse failures report fixed messages.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.entity.TestHistoryEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class TestHistoryCallback extends RequestCallBack<String> {
    final UserRecordModel model;
    /**
     * The requested page; it picks the listener method and is passed back unchanged.
     */
    final int pageNumber;
    final TestHistoryListener listener;

    TestHistoryCallback(UserRecordModel model, int pageNumber, TestHistoryListener listener) {
        this.model = model;
        this.pageNumber = pageNumber;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException err, String msg) {
        listener.onError("无法连接服务器");
        AppLog.error("UserRecordModel", err);
    }

    @Override
    public void onLoading(long total, long load, boolean ing) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        AppLog.debug("UserRecordModel", result.result);
        try {
            JSONObject json = new JSONObject(result.result);
            boolean status = json.getBoolean("status");
            if (status) {
                // data, result and totalCount are required only when status is true. On a false
                // status, the top-level msg is used instead.
                JSONObject data = json.getJSONObject("data");
                String testRecord = data.getString("result");
                ArrayList<TestHistoryEntity> list = JsonUtil.fromJsonType(testRecord,
                        new TestHistoryListType(this));
                // Example: a request for page 1 with totalCount 42 calls onFirstPageLoaded(list,
                // 1, 42), while page 3 calls onNextPageLoaded(list, 3, 42).
                if (pageNumber == 1) {
                    // totalCount is read while the arguments are evaluated. If it is missing, the
                    // exception is thrown before any listener method runs.
                    listener.onFirstPageLoaded(list, pageNumber, data.getInt("totalCount"));
                } else {
                    listener.onNextPageLoaded(list, pageNumber, data.getInt("totalCount"));
                }
            } else {
                String msg = json.getString("msg");
                listener.onError(msg);
            }
        } catch (JSONException e) {
            listener.onError("解析失败");
            AppLog.warn("UserRecordModel", e);
        }
    }
}
