/*
 * Receives the reply to an HTTP request for a question's evaluation status and applies it to the
 * chat screen. Both outcomes hide the loading dialog first, and a failure shows a toast and logs
 * the message. On success the JSON body is read only if the activity is not finishing. When status
 * is true, the evaluate, turn and close values of the data object are copied onto the question,
 * the question is saved and the bottom bar is refreshed.
 */
package com.valtatia.customer.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.R;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;
import com.valtatia.customer.util.ToastUtil;

import org.json.JSONObject;

/**
 * 问题点评状态回调
 *
 */
class ChatActivityRequestCallback extends RequestCallBack<String> {

	final ChatActivity activity;
	
	ChatActivityRequestCallback(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideLoading2();
		ToastUtil.show(activity, R.string.toast_load_failed);
		AppLog.error("ChatActivity", msg);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		AppLog.debug("ChatActivity", result.result);
		activity.hideLoading2();
		if (!activity.isFinishing()){
			try {
				JSONObject json = new JSONObject(result.result);
				// A false status only logs the server message; any parse or missing-key error
				// shows the load-failed toast instead.
				if(json.getBoolean("status")){
					ChatEvaluateStatus evaluateStatus = 
							JsonUtil.fromJson(json.getString("data"), ChatEvaluateStatus.class);
					activity.questionChat.getQuestion().setIsEvaluate(evaluateStatus.isEvaluate);
					activity.questionChat.getQuestion().setIsChange(evaluateStatus.isTurn);
					activity.questionChat.getQuestion().setCloseStatus(evaluateStatus.closeType);
					activity.questionChat.saveSelf();
					activity.updateBottomBar();
				}else{
					AppLog.error("ChatActivity", json.getString("msg"));
				}
			} catch (Exception e) {
				ToastUtil.show(activity, R.string.toast_load_failed);
				AppLog.warn("ChatActivity", e);
			}
		}
	}

}
