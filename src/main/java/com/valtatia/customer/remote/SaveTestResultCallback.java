package com.valtatia.customer.remote;

import com.lidroid.xutils.b.c_2;
import com.lidroid.xutils.c.a.d_2;
import com.lidroid.xutils.c.h;
import com.valtatia.customer.entity.TestQuWeiCePingOptionEntity;
import com.valtatia.customer.entity.TestQuWeiCePingResultEntity;
import com.valtatia.customer.entity.TestQuWerCePingResultPackageEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class SaveTestResultCallback extends d_2<String> {

	final TestCenterModel model;
	final TestQuWeiCePingOptionEntity option;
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
	public void onFailure(c_2 exception, String message) {
		callback.onError("无法连接服务器");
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
				ArrayList<TestQuWeiCePingResultEntity> response = JsonUtil.fromJsonType(
						data.getString("data"), new TestResultListTypeToken(this));
				TestQuWerCePingResultPackageEntity result = new TestQuWerCePingResultPackageEntity();
				result.setMyAnswer(option.getRemoteAnswerCode());
				result.setTypeName(typeName);
				result.setResults(response);
				callback.onSuccess(result);
			} else {
				callback.onError(data.getString("msg"));
			}
		} catch (JSONException e) {
			callback.onError("数据出错");
			AppLog.warn("TestCenterModel", e);
		}
	}

}
