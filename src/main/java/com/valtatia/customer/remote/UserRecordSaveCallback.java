/*
 * Completes the save of a user record. On success it copies the server-assigned fileId into the
 * entity that was sent, stores that entity as the cached record in UserManager and returns it
 * through onRecordLoaded. A false status reports the server's msg. Network and JSON failures
 * report fixed messages without touching the cache.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.UserRecordEntity;
import com.valtatia.customer.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

class UserRecordSaveCallback extends RequestCallBack<String> {
	final UserRecordModel model;
	/**
	 * The entity that was saved; it is updated with the new id and returned as the result instead
	 * of a record decoded from the reply.
	 */
	final UserRecordEntity entity;
	final UserRecordListener listener;

	UserRecordSaveCallback(UserRecordModel model, UserRecordEntity entity,
			UserRecordListener listener) {
		this.model = model;
		this.entity = entity;
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException err, String msg) {
		listener.onError("无法连接服务器");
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
			if (status) {
				// fileId is read from the top level of the reply, not from a data object. If it is
				// missing, nothing is stored and the parse-error message is reported.
				long id = json.getLong("fileId");
				entity.setFileId(id);
				UserManager manager = UserManager.getInstance();
				manager.clearUserRecord();
				manager.setUserRecord(entity);
				listener.onRecordLoaded(entity);
			} else {
				String msg = json.getString("msg");
				listener.onError(msg);
			}
		} catch (JSONException e) {
			listener.onError("解析失败");
			AppLog.warn("UserRecordModel", e);
		}
	}
}
