/*
 * Handles one page of info-list results. A true status leads into the data object, whose
 * totalCount, pageNumber and list fields become an ArrayList<InfoListEntity> plus paging numbers
 * for an InfoListCallback. A false status forwards the server's msg. JSON errors and failed
 * requests report fixed texts, and a null callback silently drops any of these outcomes.
 */
package com.valtatia.customer.remote;

import java.util.ArrayList;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.entity.InfoListEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class InfoPageCallback extends RequestCallBack<String> {
	
	final ConsultApi dataModel_;
	final InfoListCallback callback_;
	InfoPageCallback(ConsultApi dataModel, InfoListCallback callback)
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
				JSONObject data = result.getJSONObject("data");
				// Both counts are read before the list and must be numbers. If either is missing,
				// JSONException sends the whole page to the data-error branch and no list is
				// delivered.
				int totalCount = data.getInt("totalCount");
				int pageNumber = data.getInt("pageNumber");
				// The type token gives the parser the element type, so ls holds InfoListEntity
				// objects rather than untyped maps.
				ArrayList<InfoListEntity> ls = JsonUtil.fromJsonType(data.getString("list"), new InfoListTypeToken(this));

				if ( callback_ != null)
				callback_.onInfoListLoaded(ls, pageNumber, totalCount);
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
