/*
 * Handles the reply to saving a test answer and builds a result package for a
 * TestResultPackageCallback. When status is true, it reads the data field as a list of result
 * entities. It pairs that list with the answer code of the submitted option and the type name
 * given at construction. Every error goes to onResultPackageError instead of onSuccess.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.valtatia.customer.entity.TestQuWeiCePingOptionEntity;
import com.valtatia.customer.entity.TestQuWeiCePingResultEntity;
import com.valtatia.customer.entity.TestQuWerCePingResultPackageEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class SaveTestResultCallback extends RequestCallBack<String> {

	final TestCenterModel model;
	final TestQuWeiCePingOptionEntity option;
	/**
	 * TestCenterModel fills this with the scale name passed to saveTestResult, not with a type
	 * name from the reply.
	 */
	final String typeName;
	final TestResultPackageCallback callback;

	SaveTestResultCallback(TestCenterModel model, TestQuWeiCePingOptionEntity option, String typeName,
			TestResultPackageCallback callback) {
		super();
		this.model = model;
		this.option = option;
		this.typeName = typeName;
		this.callback = callback;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(HttpException exception, String message) {
		callback.onResultPackageError("无法连接服务器");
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
				ArrayList<TestQuWeiCePingResultEntity> response = JsonUtil.fromJsonType(
						data.getString("data"), new TestResultListTypeToken(this));
				TestQuWerCePingResultPackageEntity result = new TestQuWerCePingResultPackageEntity();
				// The answer code comes from the option kept from the request, not from the server
				// reply.
				result.setMyAnswer(option.getRemoteAnswerCode());
				result.setTypeName(typeName);
				result.setResults(response);
				callback.onSuccess(result);
			} else {
				callback.onResultPackageError(data.getString("msg"));
			}
		} catch (JSONException e) {
			callback.onResultPackageError("数据出错");
			AppLog.warn("TestCenterModel", e);
		}
	}

}
