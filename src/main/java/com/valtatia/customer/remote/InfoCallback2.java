/*
 * Handles the reply to a single-info request. When status is true, the data field is mapped
 * through JsonUtil to an InfoEntity and handed to an InfoCallback. When status is false, the
 * server's msg text is passed as the error. JSON errors and failed requests send fixed error
 * texts. Each call into the callback is guarded, so a null InfoCallback simply drops the outcome.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.entity.InfoEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class InfoCallback2 extends RequestCallBack<String> {

	final ConsultApi dataModel_;
	final InfoCallback callback_;
	InfoCallback2(ConsultApi dataModel, InfoCallback callback)
	{
		dataModel_ = dataModel;
		callback_ = callback;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		if ( callback_ != null)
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
				// getString returns a nested object's JSON text, which JsonUtil then parses again
				// into the entity.
				InfoEntity info = JsonUtil.fromJson(result.getString("data"), InfoEntity.class);
				
				if ( callback_ != null)
					callback_.onInfoLoaded(info);
			}
			else 
			{
				if ( callback_ != null)
					callback_.onError(result.getString("msg"));
			}
		}catch(JSONException e)
		{
			if ( callback_ != null)
				callback_.onError("数据出错");
			AppLog.warn("MainDataModel", e);
		}
	}

}
