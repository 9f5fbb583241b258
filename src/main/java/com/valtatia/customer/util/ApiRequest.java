/*
 * Extends the xUtils HttpUtils client so each request carries a set of device and app headers and
 * its business data travels as one JSON string named "json". initCommonParams reads the header
 * values once into static fields that every instance shares, and addCommonParams copies them into
 * any RequestParams. Requests with explicit params go through buildRequestParams, which rebuilds
 * them. A request given only a URL may carry its JSON in a "?json=" suffix, which send splits off.
 */
package com.valtatia.customer.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.preference.PreferenceStore;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 *
 * @说明: 封装接口请求类(通用数据)
 * 
 *
 */
public class ApiRequest extends com.lidroid.xutils.HttpUtils {
	
	//app版本名
	private static String appVersion = null;
	//系统版本
	private static String sysVersion = null;
	//设备id
	private static String deviceId = null;
	//安装渠道
	private static String channel = null;
	//推送token
	private static String pushToken = null;

	/**
	 * The timeout goes to HttpUtils; filling the shared header values here makes them ready before
	 * the first request.
	 */
	public ApiRequest(int timeout) {
		super(timeout);
		initCommonParams();
	}
	
	@Override
	public <T> com.lidroid.xutils.http.HttpHandler<T> send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod method, String url, com.lidroid.xutils.http.callback.RequestCallBack<T> callback) {
		com.lidroid.xutils.http.RequestParams requestParams = null;
		if (!TextUtils.isEmpty(url)) {
			//得到?json=请求地址后json请求参数
			int index = url.indexOf("?json=");
			//请求地址带有json参数
			if (index != -1) {
				String temp = url.substring(index + 6);
				//截取json之前的url地址 新建请求参数封装json数据
				url = url.substring(0, index);
				// The super.send call below runs the HttpUtils version, not this class's
				// four-argument override, so these params skip buildRequestParams and the JSON is
				// sent exactly as cut from the URL.
				requestParams = new com.lidroid.xutils.http.RequestParams();
				requestParams.addQueryStringParameter("json", temp);
				addCommonParams(requestParams);
			}
		}
		
		//继续执行父类的访问网络请求方法
		return super.send(method, url, requestParams, callback);
	}

	/**
	 * Caller params are replaced, not extended: only their query-string pairs are kept, repackaged
	 * as the json value next to the common headers.
	 */
	@Override
	public <T> com.lidroid.xutils.http.HttpHandler<T> send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod method, String url, com.lidroid.xutils.http.RequestParams params, com.lidroid.xutils.http.callback.RequestCallBack<T> callback) {
		return super.send(method, url, buildRequestParams(params, method), callback);
	}

	@Override
	public com.lidroid.xutils.http.ResponseStream sendSync(com.lidroid.xutils.http.client.HttpRequest.HttpMethod method, String url, com.lidroid.xutils.http.RequestParams params) {
		// Rebuilds the params the same way as the asynchronous send, so synchronous calls carry
		// the same headers and json packing.
		return super.sendSync(method, url, buildRequestParams(params, method));
	}

	/**
	 * 构建请求参数
	 */
	private com.lidroid.xutils.http.RequestParams buildRequestParams(com.lidroid.xutils.http.RequestParams params, com.lidroid.xutils.http.client.HttpRequest.HttpMethod method) {
		//创建对象
		com.lidroid.xutils.http.RequestParams result = new com.lidroid.xutils.http.RequestParams();
		//添加公用内容(platform...)
		addCommonParams(result);
		// The caller's name/value pairs are folded into one JSON object under "json", placed with
		// addBodyParameter for POST and with addQueryStringParameter otherwise. Null or missing pairs leave only the common values.
		com.google.gson.JsonObject json = new com.google.gson.JsonObject();
		//添加业务需要格式的json内容
		if (params != null && params.getQueryStringParams() != null) {
			// Each pair becomes a string property, so page=1 and size=20 give
			// {"page":"1","size":"20"}; a repeated name keeps only its last value, since
			// JsonObject holds one member per name.
			List<NameValuePair> list = params.getQueryStringParams();
			for (NameValuePair p:list) {
				json.addProperty(p.getName(), p.getValue());
			}
			String strJson = json.toString();
			// The json text goes in the body only for POST; every other method puts it in the URL
			// query.
			if (method == com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST) {
				//post报文中添加json报文
				result.addBodyParameter("json", strJson);
			} else {
				//其他请求中添加json报文
				result.addQueryStringParameter("json", strJson);
			}
		}
		return result;
	}
	
	/**
	 * Each value is fetched only while it is still empty, so after the first success it stays
	 * cached in its static field for the life of the process. A value that is still empty is
	 * fetched again on the next call.
	 */
	private static void initCommonParams() {
		//初始化系统版本
		if (TextUtils.isEmpty(sysVersion)) {
			sysVersion = UserApplication.getInstance().getOsVersion();
		}
		//初始化app版本名
		if (TextUtils.isEmpty(appVersion)) {
			appVersion = UserApplication.getInstance().getVersionName();
		}
		//初始化设备id
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = UuidManager.getInstance(UserApplication.getInstance()).getUuid();
		}
		//初始化渠道
		if (TextUtils.isEmpty(channel)) {
			ApplicationInfo info;
			try {
				// GET_META_DATA is needed for metaData to be filled; if the package lookup fails,
				// channel stays null and is tried again on the next call.
				info = UserApplication.getInstance().getPackageManager().getApplicationInfo(UserApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
				channel = info.metaData.getString("UMENG_CHANNEL");
				AppLog.info("渠道号:" + channel);
			} catch (PackageManager.NameNotFoundException e) {
				//捕获异常
				AppLog.error(e);
			}
		}
		//初始化pushtoken
		if (TextUtils.isEmpty(pushToken)) {
			// A token is read on every call until one is found; once cached, a token saved later
			// is not picked up.
			pushToken = PreferenceStore.getInstance(UserApplication.getInstance()).getString("push_token");
		}
	}

	//向请求参数中添加公用信息
	public static void addCommonParams(com.lidroid.xutils.http.RequestParams params) {
		// Being public and static, this gives code that builds its own RequestParams the same
		// headers; calling initCommonParams first fills the values even when no ApiRequest was
		// constructed.
		initCommonParams();
		params.addHeader("platform", "android");
		params.addHeader("version", appVersion);
		params.addHeader("sysVersion", sysVersion);
		params.addHeader("deviceId", deviceId);
		params.addHeader("channel", channel);
		params.addHeader("userTag", "u");
		params.addHeader("pushToken", pushToken);
	}
}
