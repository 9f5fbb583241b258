package com.valtatia.customer.remote;

import com.lidroid.xutils.b.c_2;
import com.lidroid.xutils.c.a.d_2;
import com.lidroid.xutils.c.h;
import com.valtatia.customer.entity.TestQuWeiCePingQuestionEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class QuestionAnswerCallback extends d_2<String> {

	final TestCenterModel model;
	final TestQuestionListener callback;

	QuestionAnswerCallback(TestCenterModel model, TestQuestionListener callback) {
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
				TestQuWeiCePingQuestionEntity response = JsonUtil.fromJson(
						data.getJSONArray("data").getJSONObject(0)
								.toString(), TestQuWeiCePingQuestionEntity.class);
				JSONObject scale = data.getJSONObject("scale");
				response.setScaleId(scale.getInt("scaleId"));
				response.setScaleName(scale.getString("scaleName"));

				JSONObject type = data.getJSONObject("type");
				response.setTypeId(type.getInt("typeId"));
				response.setTypeName(type.getString("typeName"));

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
