/*
 * Turns the reply for a paged test list into a TestQuWeiCePingListEntity for a
 * TestQuWeiCePingListListener. When status is true, the data field goes through JsonUtil. A false
 * status forwards the server's msg, while connection failures and JSON errors send fixed messages
 * and log the exception.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.valtatia.customer.entity.TestQuWeiCePingListEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class TestQuWeiCePingListCallback extends RequestCallBack<String> {

	final TestCenterModel model;
	final TestQuWeiCePingListListener callback;

	TestQuWeiCePingListCallback(TestCenterModel model, TestQuWeiCePingListListener callback) {
		super();
		this.model = model;
		this.callback = callback;
	}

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
			// A missing or non-boolean status throws JSONException, so the listener gets the
			// data-error message rather than a success.
			if (data.getBoolean("status")) {
				TestQuWeiCePingListEntity response = JsonUtil.fromJson(
						data.getString("data"), TestQuWeiCePingListEntity.class);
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
