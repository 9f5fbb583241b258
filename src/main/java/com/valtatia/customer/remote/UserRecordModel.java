/*
 * Sends the user-record HTTP requests for test history, health files and a file's secrecy flag,
 * and converts yyyy-MM-dd dates. Each request builds query parameters, takes an HttpUtils from the
 * ImageLoaderManager made at construction, and passes a RequestCallBack subclass that reports to
 * the given listener. getInstance lazily creates one shared instance, but the constructor is
 * public, so other instances can exist.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.entity.UserRecordEntity;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ImageLoaderManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserRecordModel {

	private static UserRecordModel instance;
	
	private ImageLoaderManager httpProvider;
	/**
	 * Created on first use by parseDate or formatDate(long) and then shared by both, so one
	 * pattern governs both directions.
	 */
	private SimpleDateFormat simpleFormatter;
	
	public UserRecordModel() {
		httpProvider = ImageLoaderManager.getInstance(UserApplication.getInstance());
	}
	
	public static UserRecordModel getInstance() {
		if (instance == null) {
			instance = new UserRecordModel();
		}
		return instance;
	}

	public String currentDateTime() {
		return DoctorDataManager.getInstance().currentDateTime(); 
	}

	public String formatDate(String time) {
		return DoctorDataManager.getInstance().formatDate(time);
	}
	
	/**
	 * Returns epoch milliseconds for midnight of the parsed day in the default time zone; text
	 * that fails to parse, such as "abc", returns 0.
	 */
	public long parseDate(String date) {
		if (simpleFormatter == null) {
			simpleFormatter = new SimpleDateFormat("yyyy-MM-dd");
		}
		long result = 0;
		try {
			result = simpleFormatter.parse(date).getTime();
		} catch (ParseException e) {
		}
		return result;
	}
	
	public String formatDate(long date) {
		if (simpleFormatter == null) {
			simpleFormatter = new SimpleDateFormat("yyyy-MM-dd");
		}
		return simpleFormatter.format(new Date(date));
	}

	/**
	 * No cache expiry is set here, so the request uses whatever the HttpUtils instance already
	 * holds; pageNumber is also handed to the callback.
	 */
	public void getTestHistory(int scaleId, int userId, int pageNumber, TestHistoryListener listener) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("scaleId", String.valueOf(scaleId));
		params.addQueryStringParameter("userId", String.valueOf(userId));
		params.addQueryStringParameter("pageNumber", String.valueOf(pageNumber));
		
		HttpUtils http = httpProvider.getHttpUtils();
		http.send(HttpMethod.GET, "http://www.psych-service.example:80/getTestHistory",
				params, new TestHistoryCallback(this, pageNumber, listener));
	}

	public void saveUserHealthFiles(int userId, UserRecordEntity data, UserRecordListener listener) {
		RequestParams params = new RequestParams();
		// A fileId of -1 leaves the parameter off the request.
		if (data.getFileId() != -1) {
			params.addQueryStringParameter("fileId", String.valueOf(data.getFileId()));
		}
		params.addQueryStringParameter("userId", String.valueOf(userId));
		params.addQueryStringParameter("birth", String.valueOf(data.getBirthDate()));
		params.addQueryStringParameter("sex", String.valueOf(data.getSex()));
		params.addQueryStringParameter("property", String.valueOf(data.getProperty()));
		
		HttpUtils http = httpProvider.getHttpUtils();
		// This method and setFileSecrecy set expiry 0 before sending.
		http.configCurrentHttpCacheExpiry(0L);
		http.send(HttpMethod.GET, "http://www.psych-service.example:80/saveUserHealthFiles",
				params, new UserRecordSaveCallback(this, data, listener));
		
	}

	public void getUserHealthFiles(UserRecordDetailListener listener) {
		RequestParams params = new RequestParams();
		// The user id comes from GlobalState rather than from a parameter.
		params.addQueryStringParameter("userId", String.valueOf(GlobalState.getUserId()));
		
		HttpUtils http = httpProvider.getHttpUtils();
		http.send(HttpMethod.GET, "http://www.psych-service.example:80/getUserHealthFiles",
				params, new UserRecordQueryCallback(this, listener));
		
		
	}

	public void setFileSecrecy(BooleanResultListener listener, boolean secrecy, UserRecordEntity file) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("fileId", String.valueOf(file.getFileId()));
		// The boolean is sent as 1 or 0, and the same flag is also given to the callback.
		params.addQueryStringParameter("secrecy", String.valueOf(secrecy ? 1 : 0));
		
		HttpUtils http = httpProvider.getHttpUtils();
		http.configCurrentHttpCacheExpiry(0L);
		http.send(HttpMethod.GET, "http://www.psych-service.example:80/setFileSecrecy",
				params, new UserRecordUpdateCallback(this, listener, secrecy));
		
	}
}
