/*
 * Holds the question setup data loaded from JSON: illness categories, age options and a max value.
 * That JSON is cached as text in preferences under one key. getFromService fetches it over HTTP
 * and passes it to parse, which caches it. getFromFile reads that cache, or the bundled string
 * resource when the cache is empty. Both paths copy max into the ask_max_times preference.
 */
package com.valtatia.customer.entity;

import android.text.TextUtils;

import com.valtatia.customer.application.UserApplication;
import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valtatia.customer.R;
import com.valtatia.customer.preference.PreferenceStore;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.JsonUtil;

import java.util.ArrayList;

public class IllnessAndAgeEntity extends BaseEntity {
	/**
	 * Preference key for the raw JSON text, written by parse and by the fallback in getFromFile.
	 */
	private static final String KEY = "IllnessAndAgeEntity_data";
	private static final long serialVersionUID = -5665253565907812751L;
	@SerializedName("max")
	private int max;
	@SerializedName("ageList")
	private ArrayList<AgeEntity> ageList;
	@SerializedName("typeList")
	private ArrayList<IllnessEntity> typeList;
	
	/**
	 * Runs synchronously and never uses the network. On every call it parses the cached text and
	 * rewrites ask_max_times from it.
	 */
	public static IllnessAndAgeEntity getFromFile(){
		PreferenceStore prefs = PreferenceStore.getInstance(UserApplication.getInstance());
		String data = prefs.getString(KEY);
		if(TextUtils.isEmpty(data)){
			// fall back to the bundled default data and cache it
			data = UserApplication.getInstance().getResources().getString(R.string.data);
			prefs.setValue(KEY, data);
		}
		IllnessAndAgeEntity entity = JsonUtil.fromJson(data, IllnessAndAgeEntity.class);
		prefs.setValue("ask_max_times", entity.max);
		return entity;
	}

	/**
	 * Sends an asynchronous GET through the session's xUtils HttpUtils and returns at once; the
	 * listener may be null. A network error reports the xUtils message, while an exception during
	 * parsing reports that exception's message.
	 */
	public static void getFromService(ImageLoaderManager session, final OnGetQuestionTypeListener listener) {
		session.getHttpUtils().send(HttpRequest.HttpMethod.GET, "http://www.service.example:80/question", new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener != null) {
					listener.onGetQUestionTypeFail(msg);
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AppLog.debug(responseInfo.result);
				try {
					IllnessAndAgeEntity typeList = parse(responseInfo.result);
					if (listener != null) {
						listener.onGetQuestionTypeSuccess(typeList);
					}
				} catch (Exception e) {
					if (listener != null) {
						listener.onGetQUestionTypeFail(e.getMessage());
					}
					AppLog.error(e);
				}
			}
		});
	}

	/**
	 * Empty input returns null and leaves preferences alone. Otherwise the text is cached only
	 * after fromJson returns, so input that makes it throw does not overwrite the earlier cache.
	 */
	static IllnessAndAgeEntity parse(String data){
		if(TextUtils.isEmpty(data)){
			return null;
		}
		PreferenceStore prefs = PreferenceStore.getInstance(UserApplication.getInstance());
		IllnessAndAgeEntity entity = JsonUtil.fromJson(data, IllnessAndAgeEntity.class);
		prefs.setValue("ask_max_times", entity.max);
		prefs.setValue(KEY, data);
		return entity;
	}
	
	public ArrayList<IllnessEntity> getTypeList() {
		return typeList;
	}

	public void setAgeList(ArrayList<AgeEntity> ageList) {
		this.ageList = ageList;
	}

	public void setTypeList(ArrayList<IllnessEntity> typeList) {
		this.typeList = typeList;
	}

	/**
	 * Shared view of age and illness items: get gives the display text and key gives the id.
	 */
	public interface IllnessOrAge {
		public String get();
		public int key();
	}

	public interface OnGetQuestionTypeListener {
		public void onGetQuestionTypeSuccess(IllnessAndAgeEntity types);
		public void onGetQUestionTypeFail(String msg);
	}
}
