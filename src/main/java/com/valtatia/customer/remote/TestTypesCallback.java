/*
 * Turns the reply listing test types into a TestQuWeiCePing1Entity for a TestQuWeiCePing1Callback.
 * When the JSON status is true, the data field is parsed by JsonUtil. A false status forwards the
 * server's msg, and connection or JSON failures send fixed messages while the exception is logged.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.valtatia.customer.entity.TestQuWeiCePing1Entity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class TestTypesCallback extends RequestCallBack<String> {

	final TestCenterModel model;
	final TestQuWeiCePing1Callback callback;

	TestTypesCallback(TestCenterModel model, TestQuWeiCePing1Callback callback) {
		super();
		this.model = model;
		this.callback = callback;
	}

	/**
	 * Start and progress callbacks do nothing; only success or failure reaches the listener.
	 */
	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(HttpException exception, String message) {
		callback.onError( "无法连接服务器");
		AppLog.warn("TestCenterModel", exception);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		AppLog.debug("TestCenterModel", arg0.result);
		try {
			JSONObject data = new JSONObject(arg0.result);
			if (data.getBoolean("status")) {
				TestQuWeiCePing1Entity response = JsonUtil.fromJson(
						data.getString("data"), TestQuWeiCePing1Entity.class);
				callback.onSuccess(response);
			} else {
				callback.onError( data.getString("msg"));
			}
		} catch (JSONException e) {
			callback.onError( "数据出错");
			AppLog.warn("TestCenterModel", e);
		}
	}

}
