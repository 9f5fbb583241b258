/*
 * Loads the user's not-yet-used orders. When status is true, the data field is parsed into an
 * ArrayList<NoUsingOrderEntity>; that list replaces the one cached by UserManager and is then
 * handed to a NoUsingOrderCallback. A false status forwards the server's msg. JSON errors and
 * failed requests send fixed texts, each only if a callback is set.
 */
package com.valtatia.customer.remote;

import java.util.ArrayList;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.NoUsingOrderEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class NoUsingOrderCallback2 extends RequestCallBack<String>
{

	final ConsultApi dataModel_;
	final NoUsingOrderCallback callback_;
	NoUsingOrderCallback2(ConsultApi dataModel, NoUsingOrderCallback callback)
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
				String data = result.getString("data");
				
				ArrayList<NoUsingOrderEntity> ls = JsonUtil.fromJsonType(data, new NoUsingOrderListTypeToken(this));
				try
				{
					// Clearing before saving makes the cache hold exactly this response's orders.
					// Any exception from UserManager is caught and only logged, so the callback
					// still receives the list even when caching fails.
					UserManager manager = UserManager.getInstance();
					manager.clearNoUsingOrders();
					manager.saveNoUsingOrders(ls);	
				}catch(Exception e)
				{
					AppLog.debug("用户已经退出了");
				}
					if ( callback_ != null)
						callback_.onOrdersLoaded(ls);
			}
			else {
				// If msg is absent, getString throws and the caller gets the data-error text
				// instead.
				String msg = result.getString("msg");
				if ( callback_ != null)
					callback_.onError(msg);
			}
		}catch(JSONException e)
		{
			if ( callback_ != null )
				callback_.onError("数据出错");
			AppLog.warn("MainDataModel", e);
		}
	}
}
