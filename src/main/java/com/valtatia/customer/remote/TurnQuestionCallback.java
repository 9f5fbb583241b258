/*
 * Handles the reply to a question conversion by building a new QuestionV3Entity from the server
 * data and the original question. A true status requires data and its id. Missing age, brief or
 * sex fall back to the original's values, and an unparseable createTime falls back to the current
 * time. Report, symptom and question-type details always come from the original, and the finished
 * entity goes to onQuestionLoaded.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.entity.QuestionV3Entity;
import com.valtatia.customer.util.AppLog;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

class TurnQuestionCallback extends RequestCallBack<String> {
    final ConsultApi api;
    final QuestionV3Entity question;
    final QuestionV3Callback listener;

    TurnQuestionCallback(ConsultApi api, QuestionV3Entity question,
                         QuestionV3Callback listener) {
        this.api = api;
        this.question = question;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException err, String msg) {
        // A null listener is tolerated on this path: the error is logged and no callback is made.
        if (listener != null) {
            listener.onError("无法连接服务器");
        }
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
        AppLog.debug("MainDataModel", "result:" + result.result);
        try {
            JSONObject json = new JSONObject(result.result);
            boolean status = json.getBoolean("status");
            if (status) {
                JSONObject data = json.getJSONObject("data");
                QuestionV3Entity newobj = new QuestionV3Entity();
                // id is required; without it, a JSONException reaches the outer catch and the
                // listener gets the parse-error message.
                newobj.setQuestionId(data.getLong("id"));
                try {
                    // If DoctorDataManager.parseDate cannot parse createTime, the current time is
                    // used. A missing createTime key instead throws a JSONException to the outer
                    // catch.
                    newobj.setCreateTime(DoctorDataManager.parseDate(data.getString("createTime")).getTime());
                } catch (ParseException e) {
                    newobj.setCreateTime(System.currentTimeMillis());
                    AppLog.error("MainDataModel",
                            newobj.getQuestionId() + "没有createTime");
                }
                try {
                    // Each optional field is tried on its own, so one missing field keeps the
                    // original's value and is logged with the question id without failing the
                    // rest.
                    newobj.setAge(data.getInt("age"));
                } catch (JSONException e) {
                    newobj.setAge(question.getAge());
                    AppLog.error("MainDataModel",
                            newobj.getQuestionId() + "没有age");
                }
                try {
                    // This catch takes any Exception, wider than the JSONException caught for age
                    // and sex.
                    newobj.setBrief(data.getString("brief"));
                } catch (Exception e) {
                    newobj.setBrief(question.getBrief());
                    AppLog.error("MainDataModel",
                            newobj.getQuestionId() + "没有brief");
                }
                try {
                    newobj.setSex(data.getInt("sex"));
                } catch (JSONException e) {
                    newobj.setSex(question.getSex());
                    AppLog.error("MainDataModel",
                            newobj.getQuestionId() + "没有sex");
                }
                // These fields are never read from the reply; they are copied from the question
                // that was converted.
                newobj.setReportUrl(question.getReportUrl());
                newobj.setReportName(question.getReportName());
                newobj.setSymptomType(question.getSymptomType());
                // The last message time starts equal to the creation time set above, including the
                // fallback time.
                newobj.setLastMessageTime(newobj.getCreateTime());
                newobj.setQuestionType(question.getQuestionType());
                listener.onQuestionLoaded(newobj);
            } else {
                // On a false status, msg is required; if it is absent, the parse-error path runs.
                String msg = json.getString("msg");
                listener.onError(msg);
            }
        } catch (JSONException e1) {
            listener.onError("解析失败");
            AppLog.warn("MainDataModel", e1);
        }
    }
}
