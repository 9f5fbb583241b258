package com.valtatia.customer.remote;

import com.lidroid.xutils.c.b.d_2;
import com.lidroid.xutils.c.f;
import com.lidroid.xutils.e_2;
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

	public String getUserId() {
		return DoctorDataManager.getInstance().currentDateTime(); 
	}

	public String getUserProperty(String sex) {
		return DoctorDataManager.getInstance().formatDate(sex);
	}
	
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

	public void getTestHistory(int scaleId, int userId, int pageNumber, TestHistoryListener listener) {
		f params = new f();
		params.b("scaleId", String.valueOf(scaleId));
		params.b("userId", String.valueOf(userId));
		params.b("pageNumber", String.valueOf(pageNumber));
		
		e_2 http = httpProvider.getHttpUtils();
		http.a(d_2.GET, "http://www.psych-service.example:80/getTestHistory",
				params, new TestHistoryCallback(this, pageNumber, listener));
	}

	public void saveUserHealthFiles(int userId, UserRecordEntity data, UserRecordListener listener) {
		f params = new f();
		if (data.getFileId() != -1) {
			params.b("fileId", String.valueOf(data.getFileId()));
		}
		params.b("userId", String.valueOf(userId));
		params.b("birth", String.valueOf(data.getBirthDate()));
		params.b("sex", String.valueOf(data.getSex()));
		params.b("property", String.valueOf(data.getProperty()));
		
		e_2 http = httpProvider.getHttpUtils();
		http.a(0L);
		http.a(d_2.GET, "http://www.psych-service.example:80/saveUserHealthFiles",
				params, new UserRecordSaveCallback(this, data, listener));
		
	}

	public void getUserHealthFiles(UserRecordDetailListener listener) {
		f params = new f();
		params.b("userId", String.valueOf(GlobalState.getUserId()));
		
		e_2 http = httpProvider.getHttpUtils();
		http.a(d_2.GET, "http://www.psych-service.example:80/getUserHealthFiles",
				params, new UserRecordQueryCallback(this, listener));
		
		
	}

	public void setFileSecrecy(BooleanResultListener listener, boolean secrecy, UserRecordEntity file) {
		f params = new f();
		params.b("fileId", String.valueOf(file.getFileId()));
		params.b("secrecy", String.valueOf(secrecy ? 1 : 0));
		
		e_2 http = httpProvider.getHttpUtils();
		http.a(0L);
		http.a(d_2.GET, "http://www.psych-service.example:80/setFileSecrecy",
				params, new UserRecordUpdateCallback(this, listener, secrecy));
		
	}
}
