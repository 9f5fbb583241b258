/*
 * Turns the reply for a paged scale list into a TestCenterScaleListEntity for a
 * TestScaleListCallback. When status is true, the data field goes to JsonUtil. Every failure path
 * reports through onScaleListError, with either the server's msg or a fixed connection-failure or
 * data-error message.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.valtatia.customer.entity.TestCenterScaleListEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ScaleListCallback extends RequestCallBack<String> {

	final TestCenterModel model;
	final TestScaleListCallback callback;

	ScaleListCallback(TestCenterModel model, TestScaleListCallback callback) {
		super();
		this.model = model;
		this.callback = callback;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(HttpException exception, String message) {
		callback.onScaleListError( "无法连接服务器");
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
			// If the status key is missing or not a boolean, getBoolean throws, and the data-error
			// message is sent instead of a success.
			if (data.getBoolean("status")) {
				TestCenterScaleListEntity response = JsonUtil.fromJson(
						data.getString("data"), TestCenterScaleListEntity.class);
				callback.onSuccess(response);
			} else {
				callback.onScaleListError( data.getString("msg"));
			}
		} catch (JSONException e) {
			callback.onScaleListError( "数据出错");
			AppLog.warn("TestCenterModel", e);
		}
	}

}
