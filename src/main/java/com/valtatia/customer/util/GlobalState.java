/*
 * Process-wide static holder shared across screens. Its mutable fields carry the current
 * consultation, product, scale and test data between screens. Its getters read login and settings
 * values fresh from PreferenceStore on every call, using string keys and the application instance.
 * Nothing here synchronizes or clears the fields, so callers set and reset them.
 */
package com.valtatia.customer.util;

import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.model.ConsultListResponse;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.entity.ProductEntity;
import com.valtatia.customer.entity.ScaleEntity;
import com.valtatia.customer.entity.TestInfo;
import com.valtatia.customer.entity.TestQuWerCePingResultPackageEntity;
import com.valtatia.customer.entity.TestQuestion;
import com.valtatia.customer.entity.TestResult;
import com.valtatia.customer.preference.PreferenceStore;

import java.util.ArrayList;

public class GlobalState {
	public static ConsultEntity consultation = null;// 当前咨询

	/**
	 * Separate from getUserId(): assigning this field does not change the stored "userid"
	 * preference, and the getter never reads this field.
	 */
	public static Integer userId = null;//登陆用户的编号 
	
	/**
	 * Reads the stored "userid" value on each call, so it reflects the latest saved login without
	 * any cached copy.
	 */
	public static int getUserId(){
		return PreferenceStore.getInstance(UserApplication.getInstance()).getInt("userid");
	}
	
	public static String getUserStatus(){
		return PreferenceStore.getInstance(UserApplication.getInstance()).getString("userStatus");
	}
	
	public static String getHxUserId(){
		return PreferenceStore.getInstance(UserApplication.getInstance()).getString("HX_userid");
	}
	
	public static String getUserPhone(){
		return PreferenceStore.getInstance(UserApplication.getInstance()).getString("userphone");
	}
	
	public static ProductEntity product = null;// 当前产品

	// Test
	
	public static ConsultEntity currentConsult = null;
	public static ScaleEntity scale = null;//存放当前要做的量表
	public static TestQuWerCePingResultPackageEntity testResultPackage = null;// 测试结果信息

	/**
	 * Reads the "gesture_enable" flag from preferences each time, so a change takes effect on the
	 * next call.
	 */
	public static boolean isGestureEnabled(){
		return PreferenceStore.getInstance(UserApplication.getInstance()).getBoolean("gesture_enable");
	}
		
	/**
	 * Like the fields above, these hold shared state until some caller overwrites them.
	 */
	public static ConsultListResponse dataRepository = null;
	public static TestInfo testInfo = null;// 测试信息
	public static ArrayList<TestQuestion> testQuestions = null;// 测试题目
	public static TestResult testResult = null;// 测试结果信息
}
