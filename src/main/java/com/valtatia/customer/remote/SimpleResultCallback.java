/*
 * Reduces a response to success or failure for a MessageCallback. A true status always reports the
 * fixed text "ok" and ignores any data. A false status reports the server's msg. A missing status,
 * malformed JSON or a failed request reports a fixed error text.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

class SimpleResultCallback extends RequestCallBack<String> {

	final ConsultApi dataModel_;
	final MessageCallback callback_;
	SimpleResultCallback(ConsultApi dataModel, MessageCallback callback)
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
				callback_.onSuccess("ok");
			}
			else 
			{
				// If msg itself is absent, getString throws and the catch reports the parse-error
				// text instead.
				callback_.onError(result.getString("msg"));
			}
		}catch(JSONException e)
		{
			callback_.onError("解析失败");
			AppLog.warn("MainDataModel", e);
		}
	}
}
