/*
 * Handles the reply to a GET for a question list. A msg of "success" with a non-empty questions
 * array calls onQuestionsLoaded. A network failure, any other msg, a size of 0 or malformed JSON
 * calls onError instead.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;
import com.valtatia.customer.util.ListUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class QuestionListCallback extends RequestCallBack<String> {
    final ConsultApi api;
    final TestQuestionCallback listener;

    QuestionListCallback(ConsultApi api, TestQuestionCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException err, String msg) {
        listener.onError("无法连接服务器");
        AppLog.error("MainDataModel", err);
    }

    @Override
    public void onLoading(long total, long load, boolean ing) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        AppLog.debug("MainDataModel", result.result);
        try {
            JSONObject json = new JSONObject(result.result);
            // msg is read first; if it is absent, a JSONException is thrown and the parse-error
            // message is reported.
            String msg = json.getString("msg");
            if ("success".equals(msg)) {
                String questions = json.getString("questions");
                // Decoded into a raw ArrayList whose element type comes from
                // QuestionListTypeToken.
                ArrayList list = JsonUtil.fromJsonType(questions, new QuestionListTypeToken(this));
                // A size of 0 from ListUtils.sizeOf is reported as an error rather than as an
                // empty result.
                if (ListUtils.sizeOf(list) == 0) {
                    listener.onError("无法获取数据");
                } else {
                    listener.onQuestionsLoaded(list);
                }
            } else {
                listener.onError("无法获取数据");
            }
        } catch (JSONException err) {
            listener.onError("解析数据出错");
            AppLog.warn("MainDataModel", err);
        }
    }

}
