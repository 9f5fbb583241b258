package com.valtatia.customer.remote;

import com.lidroid.xutils.b.c_2;
import com.lidroid.xutils.c.a.d_2;
import com.lidroid.xutils.c.h;
import com.valtatia.customer.entity.TestQuWeiCePing1Entity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class TestTypesCallback extends d_2<String> {

	final TestCenterModel model;
	final TestQuWeiCePing1Callback callback;

	TestTypesCallback(TestCenterModel model, TestQuWeiCePing1Callback callback) {
		super();
		this.model = model;
		this.callback = callback;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(c_2 exception, String message) {
		callback.onError( "无法连接服务器");
		AppLog.warn("TestCenterModel", exception);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {

	}

	@Override
	public void onSuccess(h<String> arg0) {
		AppLog.debug("TestCenterModel", arg0.a);
		try {
			JSONObject data = new JSONObject(arg0.a);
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
