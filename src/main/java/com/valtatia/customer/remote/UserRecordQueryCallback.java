/*
 * Parses a user record query reply and replaces the record cached in UserManager with the decoded
 * one. It then passes that record and the decoded scale list to the listener. A false status
 * clears the cached record before reporting the server's msg. A network failure leaves the cache
 * unchanged.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.ScaleEntity;
import com.valtatia.customer.entity.UserRecordEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class UserRecordQueryCallback extends RequestCallBack<String> {
	final UserRecordModel model;
	final UserRecordDetailListener listener;

	UserRecordQueryCallback(UserRecordModel model,
			UserRecordDetailListener listener) {
		this.model = model;
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException err, String msg) {
		listener.onError2("无法连接服务器");
		AppLog.error("UserRecordModel", err);
	}

	@Override
	public void onLoading(long total, long load, boolean ing) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		AppLog.debug("UserRecordModel", result.result);
		try {
			JSONObject json = new JSONObject(result.result);
			boolean status = json.getBoolean("status");
			// Fetched before the branch, because both paths change the cached record.
			UserManager manager = UserManager.getInstance();
			if (status) {
				JSONObject data = json.getJSONObject("data");
				String userfile = data.getString("files");
				UserRecordEntity file = JsonUtil.fromJson(userfile,
						UserRecordEntity.class);
				// The old record is cleared before the new one is stored.
				manager.clearUserRecord();
				manager.setUserRecord(file);
				// scales is parsed after the record has been cached. A missing scales key
				// therefore reports a parse error while the new record stays stored.
				String scalelist = data.getString("scales");
				ArrayList<ScaleEntity> scaleList = JsonUtil.fromJsonType(
						scalelist, new ScaleListType(this));
				listener.onDetailLoaded(file, scaleList);
			} else {
				// A false status also clears the cached record before the server's msg is
				// reported.
				manager.clearUserRecord();
				String msg = json.getString("msg");
				listener.onError2(msg);
			}
		} catch (JSONException e) {
			listener.onError2("解析失败");
			AppLog.warn("UserRecordModel", e);
		}
	}
}
