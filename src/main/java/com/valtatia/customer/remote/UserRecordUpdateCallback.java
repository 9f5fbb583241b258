/*
 * Turns an update reply into a BooleanResultListener call. A true status sends the flag given at
 * construction through onResult, and a false status passes the server's msg to onError. Network
 * and parse failures send fixed messages.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

class UserRecordUpdateCallback extends RequestCallBack<String> {
	final UserRecordModel model;
	final BooleanResultListener listener;
	/**
	 * The value reported on success; the reply carries no boolean of its own besides status.
	 */
	final boolean flag;

	UserRecordUpdateCallback(UserRecordModel model,
			BooleanResultListener listener, boolean flag) {
		this.model = model;
		this.listener = listener;
		this.flag = flag;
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
				// Example: when built with flag false, a reply with status true calls
				// onResult(false).
				listener.onResult(flag);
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
