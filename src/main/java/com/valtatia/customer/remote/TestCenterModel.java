/*
 * Lazily created singleton that sends the test-center HTTP requests and hands each reply to a
 * per-request RequestCallBack subclass, which parses it and calls the caller's listener. Every
 * method takes an HttpUtils from the ImageLoaderManager built at construction, sets a cache expiry
 * and sends to a fixed URL. Results arrive asynchronously through listeners, never as return
 * values. Type lookups and single-scale lookups use expiry 60; questions, paged lists and result
 * saving use 0.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.entity.TestQuWeiCePingOptionEntity;
import com.valtatia.customer.util.ImageLoaderManager;

@Deprecated
public class TestCenterModel {

	private static TestCenterModel instance;
	
	/**
	 * Supplies the HttpUtils for each request; created once from the application instance.
	 */
	private ImageLoaderManager httpProvider;
	
	private TestCenterModel() {
		httpProvider = ImageLoaderManager.getInstance(UserApplication.getInstance());
	}
	
	public static TestCenterModel getInstance() {
		if (instance == null) {
			instance = new TestCenterModel();
		}
		return instance;
	}

	public String currentDateTime() {
		// Delegates to DoctorDataManager's singleton; no time is computed here.
		return DoctorDataManager.getInstance().currentDateTime(); 
	}

	public void getScaleTypes(final ZhuanYeCePingCallback callback) {
		HttpUtils http = httpProvider.getHttpUtils();
		// Each call sets the expiry on the HttpUtils it gets, right before sending.
		http.configCurrentHttpCacheExpiry(60L);
		http.send(HttpMethod.GET, "http://www.psych-service.example:80/getScaleTypes",
				new ScaleTypesCallback(this, callback));
		
	}

	public void getTestTypes(final TestQuWeiCePing1Callback callback) {
		HttpUtils http = httpProvider.getHttpUtils();
		http.configCurrentHttpCacheExpiry(60L);
		http.send(HttpMethod.GET, "http://www.psych-service.example:80/getTestTypes",
				new TestTypesCallback(this, callback));
		
	}

	public void getTestScaleById(long id, final TestScaleItemCallback callback) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("scaleId", String.valueOf(id));
		
		HttpUtils http = httpProvider.getHttpUtils();
		http.configCurrentHttpCacheExpiry(60L);
		http.send(HttpMethod.GET, "http://www.psych-service.example:80/getTestScaleById",
				params, new ScaleItemCallback(this, callback));
		
	}

	public void getQuestionAndAnswer(int scaleId, final TestQuestionListener callback) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("scaleId", String.valueOf(scaleId) );
		
		HttpUtils http = httpProvider.getHttpUtils();
		http.configCurrentHttpCacheExpiry(0L);
		http.send(HttpMethod.GET, "http://www.psych-service.example:80/getQuestionAndAnswer",
				params, new QuestionAnswerCallback(this, callback));
		
	}

	/**
	 * This method and getTestScaleListByType call the same URL with the same typeId and pageNumber
	 * parameters. They differ only in the entity the reply is parsed into and the listener they
	 * call.
	 */
	public void getTestQuWeiCePingListByType(int typeId, int pageNum, final TestQuWeiCePingListListener callback) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("typeId", String.valueOf(typeId) );
		params.addQueryStringParameter("pageNumber", String.valueOf(pageNum) );
		
		HttpUtils http = httpProvider.getHttpUtils();
		http.configCurrentHttpCacheExpiry(0L);
		http.send(HttpMethod.GET, "http://www.psych-service.example:80/getTestInfoByType",
				params, new TestQuWeiCePingListCallback(this, callback));
		
	}

	public void getTestScaleListByType(int typeId, int pageNum, final TestScaleListCallback callback) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("typeId", String.valueOf(typeId) );
		params.addQueryStringParameter("pageNumber", String.valueOf(pageNum) );
		
		HttpUtils http = httpProvider.getHttpUtils();
		http.configCurrentHttpCacheExpiry(0L);
		http.send(HttpMethod.GET, "http://www.psych-service.example:80/getTestInfoByType",
				params, new ScaleListCallback(this, callback));
		
	}

	/**
	 * scaleName is not sent; it only travels to SaveTestResultCallback, which puts it in the
	 * result package. The parameters go in the query string even though the method is POST.
	 */
	public void saveTestResult(int typeId, int scaleId, int userId, String scaleName, TestQuWeiCePingOptionEntity result,
			final TestResultPackageCallback callback) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("typeId", String.valueOf(typeId) );
		params.addQueryStringParameter("scaleId", String.valueOf(scaleId) );
		params.addQueryStringParameter("userId", String.valueOf(userId) );
		
		StringBuilder jResult = new StringBuilder();
		// Builds a one-element JSON array by hand with unquoted values; question 12 and answer 34
		// give [{"QuestionID":12,"AnswerID":34}].
		jResult.append("[{\"QuestionID\":").append(result.getRemoteQuestionId()).append(",\"AnswerID\":").append(result.getRemoteAnswerId()).append("}]");
		params.addQueryStringParameter("resultJson", jResult.toString() );
		
		HttpUtils http = httpProvider.getHttpUtils();
		http.configCurrentHttpCacheExpiry(0L);
		http.send(HttpMethod.POST, "http://www.psych-service.example:80/saveTestResult",
				params, new SaveTestResultCallback(this, result, scaleName, callback));
		
		
	}
}
