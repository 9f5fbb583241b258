/*
 * Supplies the lists of illnesses and symptoms. ConsultCache is tried first, and when it is empty
 * the lists are parsed from a JSON string resource shipped with the app. In that case a background
 * HTTP GET also starts; on success it replaces both cached lists and records when the data was
 * fetched. The fallback returns the bundled list at once, and the network result only affects
 * later calls. The names typeList and symptomlist must match the keys used by both the resource
 * and the server response.
 */
package com.valtatia.customer.entity;

import android.content.res.Resources;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valtatia.customer.R;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.cache.ConsultCache;
import com.valtatia.customer.preference.PreferenceStore;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.JsonUtil;
import com.valtatia.customer.util.AppLog;

import java.util.ArrayList;
import java.util.List;

public class IllnessAndSymptomEntity extends BaseEntity {
	private static final long serialVersionUID = -5665253565907812751L;
	/**
	 * Filled by Gson from the typeList key, both from the bundled resource and from the server.
	 */
	@SerializedName("typeList")
	ArrayList<IllnessEntity> typeList;
	@SerializedName("symptomlist")
	ArrayList<SymptomEntity> symptomlist;

	/**
	 * Lets a caller treat an illness or a symptom alike, through an int key and a string value.
	 */
	public static interface IllnessOrSymptom {
		public int key();

		public String get();
	}

	/**
	 * When the cache is null or empty, this returns the bundled list and starts a refresh; each
	 * such call sends another request until one succeeds.
	 */
	public static List<IllnessEntity> getAllIllness() {
		List<IllnessEntity> illnesses = ConsultCache.getInstance().getIllnesses();
		if (illnesses == null || illnesses.isEmpty()) {
			IllnessAndSymptomEntity entity = getFromFile();
			illnesses = entity.typeList;
			getFromService();
		}
		return illnesses;
	}

	public static List<SymptomEntity> getAllSymptom() {
		List<SymptomEntity> symptoms = ConsultCache.getInstance().getSymptoms();
		if (symptoms == null || symptoms.isEmpty()) {
			IllnessAndSymptomEntity entity = getFromFile();
			symptoms = entity.symptomlist;
			getFromService();
		}
		return symptoms;
	}

	/**
	 * Parses the JSON string resource bundled with the app; it does not touch the cache.
	 */
	private static IllnessAndSymptomEntity getFromFile() {
		Resources res = UserApplication.getInstance().getResources();
		String json = res.getString(R.string.json_illness_and_symptom);
		return JsonUtil.fromJson(json, IllnessAndSymptomEntity.class);
	}

	/**
	 * Asynchronous, so it returns before the response arrives and its results reach only the
	 * cache.
	 */
	public static void getFromService() {
		String url = "http://www.consult.example:80/question";
		HttpUtils util = ImageLoaderManager.getInstance(UserApplication.getInstance()).getHttpUtils();
		util.send(HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				AppLog.error(msg);
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(ResponseInfo<String> resp) {
				AppLog.debug("IllnessAndSymptomEntity", resp.result);
				try {
					IllnessAndSymptomEntity entity = JsonUtil.fromJson(resp.result, IllnessAndSymptomEntity.class);
					ConsultCache cache = ConsultCache.getInstance();
					// Each table is cleared before saving so that entries the server no longer
					// sends do not survive.
					cache.clear(IllnessEntity.class);
					cache.saveIllnesses(entity.typeList);
					cache.clear(SymptomEntity.class);
					cache.saveSymptoms(entity.symptomlist);
					PreferenceStore stroe = PreferenceStore.getInstance(UserApplication.getInstance());
					// Written only after both lists are saved, as milliseconds since the epoch.
					stroe.setValue("lastObtainSymptomDataTime", System.currentTimeMillis());
				} catch (Exception e) {
					AppLog.error(e);
				}
			}

		});
	}
	/**
	 * 根据症状的id取出症状名
	 */
	public static String getStringBySymptomId(int symptomId) {
		// A cache hit by id avoids the linear scan below.
		SymptomEntity symptom = ConsultCache.getInstance().findSymptom(symptomId);
		if(symptom != null){
			return symptom.getSymptomName();
		}
		// On a cache miss, this scans the full list, which may be the bundled one and may start a
		// refresh. If no symptom matches, a fixed placeholder string is returned.
		for (SymptomEntity sym : getAllSymptom()) {
			if(symptomId == sym.getSymptomId()){
				return sym.getSymptomName();
			}
		}
		return "未知";
	}

}
