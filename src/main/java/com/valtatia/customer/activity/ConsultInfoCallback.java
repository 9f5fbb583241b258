/*
 * Handles the reply to the request for a consult's profile on the chat screen. It parses the
 * result and caches it, and if the screen is still open it fills the header, name, company,
 * avatar, star rating and message avatars. Failures of the request or of parsing are only logged,
 * and the screen is left as it was.
 */
package com.valtatia.customer.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.cache.ConsultCache;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.JsonUtil;

/**
 * 查询咨询师信息回调
 */
class ConsultInfoCallback extends RequestCallBack<String> {
	final ChatActivity activity;

	ConsultInfoCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppLog.error("ChatActivity", "获取咨询师信息失败:" + msg);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		AppLog.debug("ChatActivity", response.result);
		try {
			ConsultEntity consult = JsonUtil.fromJson(
					response.result, ConsultEntity.class);
			// Caching happens before the finishing check, so the profile is stored even when the
			// page has already closed.
			ConsultCache.getInstance().save(consult);
			// 如果页面没有关闭
			if (!activity.isFinishing()) {
				activity.consultLayout.setVisibility(View.VISIBLE);
				activity.consultName.setText(consult.getRealName());
				activity.headView.setContent(consult.getRealName());
				activity.consultCompany.setText(consult.getCompany());
				ImageLoaderManager imageloader = ImageLoaderManager
						.getInstance(activity);
				// The logo URL is kept on the activity as well as shown here.
				activity.consultLogoUrl = consult.getLogo();
				imageloader.getImageLoader().displayImage(
						consult.getLogo(), activity.consultLogo,
						imageloader.getCircleOptions());
				activity.starRatingBar.setStar(consult.getStarLevel());
				activity.messageAdapter.setAvatarUrl(consult.getLogo());
				activity.messageAdapter.notifyDataSetChanged();
				// Set last, so it becomes true only after every view above was filled without an
				// exception.
				activity.consultLoaded = true;
			}
		} catch (Exception e) {
			AppLog.error("ChatActivity", "解析咨询师信息失败");
			AppLog.warn("ChatActivity", e);
		}
	}
}
