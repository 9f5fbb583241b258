package com.valtatia.customer.remote;

import com.lidroid.xutils.c.b.d_2;
import com.lidroid.xutils.c.f;
import com.lidroid.xutils.e_2;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.entity.TestQuWeiCePingOptionEntity;
import com.valtatia.customer.util.ImageLoaderManager;

@Deprecated
public class TestCenterModel {

	private static TestCenterModel instance;
	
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

	public String getUserId() {
		return DoctorDataManager.getInstance().currentDateTime(); 
	}

	public void getScaleTypes(final ZhuanYeCePingCallback callback) {
		e_2 http = httpProvider.getHttpUtils();
		http.a(60L);
		http.a(d_2.GET, "http://www.psych-service.example:80/getScaleTypes",
				new ScaleTypesCallback(this, callback));
		
	}

	public void getTestTypes(final TestQuWeiCePing1Callback callback) {
		e_2 http = httpProvider.getHttpUtils();
		http.a(60L);
		http.a(d_2.GET, "http://www.psych-service.example:80/getTestTypes",
				new TestTypesCallback(this, callback));
		
	}

	public void getTestScaleById(long id, final TestScaleItemCallback callback) {
		f params = new f();
		params.b("scaleId", String.valueOf(id));
		
		e_2 http = httpProvider.getHttpUtils();
		http.a(60L);
		http.a(d_2.GET, "http://www.psych-service.example:80/getTestScaleById",
				params, new ScaleItemCallback(this, callback));
		
	}

	public void getQuestionAndAnswer(int scaleId, final TestQuestionListener callback) {
		f params = new f();
		params.b("scaleId", String.valueOf(scaleId) );
		
		e_2 http = httpProvider.getHttpUtils();
		http.a(0L);
		http.a(d_2.GET, "http://www.psych-service.example:80/getQuestionAndAnswer",
				params, new QuestionAnswerCallback(this, callback));
		
	}

	public void getTestQuWeiCePingListByType(int typeId, int pageNum, final TestQuWeiCePingListListener callback) {
		f params = new f();
		params.b("typeId", String.valueOf(typeId) );
		params.b("pageNumber", String.valueOf(pageNum) );
		
		e_2 http = httpProvider.getHttpUtils();
		http.a(0L);
		http.a(d_2.GET, "http://www.psych-service.example:80/getTestInfoByType",
				params, new TestQuWeiCePingListCallback(this, callback));
		
	}

	public void getTestScaleListByType(int typeId, int pageNum, final TestScaleListCallback callback) {
		f params = new f();
		params.b("typeId", String.valueOf(typeId) );
		params.b("pageNumber", String.valueOf(pageNum) );
		
		e_2 http = httpProvider.getHttpUtils();
		http.a(0L);
		http.a(d_2.GET, "http://www.psych-service.example:80/getTestInfoByType",
				params, new ScaleListCallback(this, callback));
		
	}

	public void saveTestResult(int typeId, int scaleId, int userId, String scaleName, TestQuWeiCePingOptionEntity result,
			final TestResultPackageCallback callback) {
		f params = new f();
		params.b("typeId", String.valueOf(typeId) );
		params.b("scaleId", String.valueOf(scaleId) );
		params.b("userId", String.valueOf(userId) );
		
		StringBuilder jResult = new StringBuilder();
		jResult.append("[{\"QuestionID\":").append(result.getRemoteQuestionId()).append(",\"AnswerID\":").append(result.getRemoteAnswerId()).append("}]");
		params.b("resultJson", jResult.toString() );
		
		e_2 http = httpProvider.getHttpUtils();
		http.a(0L);
		http.a(d_2.POST, "http://www.psych-service.example:80/saveTestResult",
				params, new SaveTestResultCallback(this, result, scaleName, callback));
		
		
	}
}
