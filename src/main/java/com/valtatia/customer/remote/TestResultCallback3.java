/*
 * Fetches a single TestResult. When status is true, the data field is mapped through JsonUtil to a
 * TestResult and passed to onResultLoaded. A false status passes along the server's msg, and JSON
 * errors or failed requests send fixed texts.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.entity.TestResult;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class TestResultCallback3 extends RequestCallBack<String> {
	
	final ConsultApi dataModel_;
	final TestResultCallback callback_;
	TestResultCallback3(ConsultApi dataModel, TestResultCallback callback)
	{
		dataModel_ = dataModel;
		callback_ = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		callback_.onError("无法连接服务器");
		AppLog.error("MainDataModel", error);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		AppLog.debug("MainDataModel", responseInfo.result);
		try
		{
			JSONObject result = new JSONObject(responseInfo.result);
			boolean status = result.getBoolean("status");
			if (status)
			{
				// getString yields the JSON text of data even when it is an object, and JsonUtil
				// parses that text into a TestResult.
				TestResult r = JsonUtil.fromJson(result.getString("data"), TestResult.class);
				callback_.onResultLoaded(r);
			}
			else {
				String msg = result.getString("msg");
				// A missing msg makes getString throw, so the caller gets the parse-error text
				// instead.
				callback_.onError(msg);
			}
		}catch(JSONException e)
		{
			callback_.onError("解析数据出错");
			AppLog.warn("MainDataModel", e);
		}
	}

}
