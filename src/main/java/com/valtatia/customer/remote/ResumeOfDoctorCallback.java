/*
 * Parses an HTTP reply holding a paged consult list and passes the list, page number and total
 * count to a ConsultListCallback. Every outcome, including connection failure and JSON errors,
 * carries the requestId given at construction, so the caller can match replies to requests.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ResumeOfDoctorCallback extends RequestCallBack<String> {

	final DoctorDataManager userSession;
	final ConsultListCallback callback;
	final long requestId;

	ResumeOfDoctorCallback(DoctorDataManager userSession, ConsultListCallback callback,
			long requestId) {
		super();
		this.userSession = userSession;
		this.callback = callback;
		this.requestId = requestId;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		callback.onError(requestId, "无法连接服务器");
		AppLog.error("ResumeOfDoctor", arg0);
	}

	@Override
	public void onLoading(long total, long current, boolean arg2) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		AppLog.debug("ResumeOfDoctor", arg0.result);
		try {
			JSONObject data = new JSONObject(arg0.result);
			if (data.getBoolean("status")) {
				JSONObject data2 = data.getJSONObject("data");
				// The nested data object must hold result, pageNumber and totalCount. A missing
				// key throws JSONException, and the callback gets the fixed parse-failure message.
				ArrayList<ConsultEntity> list = JsonUtil.fromJsonType(data2.getString("result"), new ConsultListTypeToken(this));
				int pageNumber = data2.getInt("pageNumber");
				int totalCount = data2.getInt("totalCount");
				callback.onSuccess(requestId, list, pageNumber, totalCount);
			} else {
				// A false status forwards the server's msg text as the error.
				callback.onError(requestId, data.getString("msg"));
			}
		} catch (JSONException e) {
			callback.onError(requestId, "解析失败");
			AppLog.warn("ResumeOfDoctor", e);
		}
	}

}
