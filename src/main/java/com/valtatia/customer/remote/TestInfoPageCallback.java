/*
 * Parses one page of TestInfo results and hands the list, page number and total count to a
 * TestInfoListCallback. Every error carries the errorCode given at construction. The message is
 * the server's msg for a false status, or a fixed text for JSON problems and failed requests.
 */
package com.valtatia.customer.remote;

import java.util.ArrayList;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.entity.TestInfo;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class TestInfoPageCallback extends RequestCallBack<String> {

	final ConsultApi dataModel_;
	final TestInfoListCallback callback_;
	final int errorCode_;
	TestInfoPageCallback(ConsultApi dataModel, TestInfoListCallback callback, int err)
	{
		dataModel_ = dataModel;
		callback_ = callback;
		errorCode_ = err;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		callback_.onError(errorCode_, "无法连接服务器");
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
				// data must be an object with numeric totalCount and pageNumber and a list field.
				// If any of these is missing, JSONException routes to the data-error branch and no
				// partial page is delivered.
				JSONObject data = result.getJSONObject("data");
				int totalCount = data.getInt("totalCount");
				int pageNumber = data.getInt("pageNumber");
				// The list is parsed last, so the counts are already known to be valid when the
				// typed list is built.
				ArrayList<TestInfo> ls = JsonUtil.fromJsonType(data.getString("list"), new TestInfoListTypeToken(this));
				callback_.onTestInfosLoaded(ls,pageNumber, totalCount);
			}
			else {
				String msg = result.getString("msg");
				callback_.onError(errorCode_, msg);
			}
		}catch(JSONException e)
		{
			callback_.onError(errorCode_, "数据出错");
			AppLog.warn("MainDataModel", e);
		}
	}
}
