/*
 * Delivers a service-record response to a ServiceRecordCallback. Every error is tagged with the
 * errorCode given at construction. When status is true, the whole body, not just a data field, is
 * mapped to a ServiceRecordResponse.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.entity.ServiceRecordResponse;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ServiceRecordCallback2 extends RequestCallBack<String> {
	
	final ConsultApi dataModel_;
	final ServiceRecordCallback callback_;
	/**
	 * Passed unchanged as the first argument of every onError call: connection failure, false
	 * status and JSON error alike.
	 */
	final int errorCode_;
	ServiceRecordCallback2(ConsultApi dataModel, ServiceRecordCallback callback, int errorCode)
	{
		dataModel_ = dataModel;
		callback_ = callback;
		errorCode_ = errorCode;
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
				// Status is checked with org.json first, then the full raw text is parsed again by
				// JsonUtil. ServiceRecordResponse is therefore built from the top-level object
				// rather than from data.
				ServiceRecordResponse response = JsonUtil.fromJson( responseInfo.result, ServiceRecordResponse.class);
				callback_.onRecordLoaded(response);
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
