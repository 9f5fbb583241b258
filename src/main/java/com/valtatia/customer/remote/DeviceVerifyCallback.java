/*
 * Turns the server's answer to a same-device check into a three-way code for a CodeCallback. The
 * code is 1 when status and data are both true, 0 when status is true and data is false, and -1
 * for a false status, an unreadable body or a failed request.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceVerifyCallback extends RequestCallBack<String> {
	final ConsultApi dataModel_;
	final CodeCallback callback_;
	DeviceVerifyCallback(ConsultApi dataModel, CodeCallback callback)
	{
		dataModel_ = dataModel;
		callback_ = callback;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		callback_.onCode(-1);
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

		AppLog.debug("MainDataModel","验证是否是同一设备");
		AppLog.debug("MainDataModel", responseInfo.result);
		try
		{
			JSONObject result = new JSONObject(responseInfo.result);
			// getBoolean throws JSONException if the key is missing or cannot be read as a
			// boolean. The catch below then reports -1, the same as a failed request.
			boolean status = result.getBoolean("status");
			if (status)
			{
				callback_.onCode( result.getBoolean("data") ? 1 : 0);
			}
			else {
				callback_.onCode(-1);
			}
		}catch(JSONException e)
		{
			callback_.onCode(-1);
			AppLog.warn("MainDataModel", e);
		}
	}
}
