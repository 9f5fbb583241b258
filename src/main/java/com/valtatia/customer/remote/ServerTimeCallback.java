/*
 * Reads the server's clock from a plain-text response body and passes it as a long to an
 * IdCallback. It falls back to the device's current time whenever the request fails or the body is
 * not a number.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.util.AppLog;

class ServerTimeCallback extends RequestCallBack<String> {

	final ConsultApi dataModel_;
	final IdCallback callback_;
	ServerTimeCallback(ConsultApi dataModel, IdCallback callback)
	{
		dataModel_ = dataModel;
		callback_ = callback;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		callback_.onResult(System.currentTimeMillis());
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

		AppLog.info("MainDataModel", "服务器时间:"+responseInfo.result);
		// The local time is taken first as the default. A body such as "abc", or a null body,
		// throws NumberFormatException and leaves time at this value, so onResult still runs
		// exactly once.
		long time = System.currentTimeMillis();
		try
		{
			time = Long.valueOf(responseInfo.result);
		}catch(NumberFormatException e)
		{
			AppLog.error("MainDataModel", e);
		}
		callback_.onResult(time);
	}
}
