/*
 * Sends user-behaviour analytics through AnalyticsAgent. Each track method packs its arguments
 * into a HashMap under fixed labels and reports them as one named event. The page and flag helpers
 * forward page start and end, and resume and pause, calls. Every method is static and keeps no
 * state. Some integer codes are turned into text labels by switch statements before sending.
 * trackEventWithFlag and trackEventWithFlagInverse mirror each other, so calls with the same flag
 * and name open and close the same page.
 */
package com.valtatia.customer.util;

import android.content.Context;

import com.analytics.agent.AnalyticsAgent;
import com.valtatia.customer.entity.QuestionV3Entity;

import java.util.HashMap;

public class AnalyticsEvents {

	/**
	 * Category and filter go as two entries of one event; a null argument is stored as a null map
	 * value, since HashMap allows nulls.
	 */
	public static void trackFindConsultByCategory(Context context, String category, String other) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("查找咨询师时的筛选条件类别", category);
		map.put("查找咨询师时的筛选条件", other);
		AnalyticsAgent.onEvent(context,"U_find_consult_by_category", map);
	}

	public static void trackSelectConsultCategory(Context context, String categoty) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("类别", categoty);
		AnalyticsAgent.onEvent(context,"U_select_consult_category", map);
	}

	public static void trackSearchConsultKey(Context context, String searchKey) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("关键字", searchKey);
		AnalyticsAgent.onEvent(context,"U_search_consult_key", map);
	}

	public static void trackSelectInterestTestCategory(Context context, String categoty) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("类别", categoty);
		AnalyticsAgent.onEvent(context,"U_select_interest_test_category", map);
	}

	public static void trackSelfTest(Context context, String scaleName, String termsNum) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("量表名称", scaleName);
		map.put("已回答的题目数", termsNum);
		AnalyticsAgent.onEvent(context,"U_test_self", map);
	}

	public static void trackScaleBannerClick(Context context, String scaleType, String scaleName, String fromType) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("量表类别", scaleType);
		map.put("量表名称", scaleName);
		map.put("动作来源", fromType);
		AnalyticsAgent.onEvent(context,"U_scale_banner_click_and_come_from", map);
	}

	/**
	 * context is not used; only the page name reaches onPageStart, and a trackPageEnd call with
	 * the same name closes that page.
	 */
	public static void trackPageEvent(Context context, String pageName) {
		AnalyticsAgent.onPageStart(pageName);
	}

	public static void trackWantAskQuestion(Context context, String fromType) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("动作来源", fromType);
		AnalyticsAgent.onEvent(context,"U_enter_I_want_ask_question", map);
	}

	public static void trackTestResultClick(Context context, String btnName) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("测评结束后点击按钮名称", btnName);
		AnalyticsAgent.onEvent(context,"U_test_result_click", map);
	}

	public static void trackTestResultRecommend(Context context, String consultId) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("查看测评结束后推荐咨询师的ID", consultId);
		AnalyticsAgent.onEvent(context,"U_test_result_recommend_consult", map);
	}

	public static void trackConsultHomepage(Context context, String consultId, int consultType) {
		HashMap<String, String> map = new HashMap<String, String>();
		String type = null;
		// consultType 0, 1 and 2 each select a label; any other number leaves type null, and that
		// null is put in the map as it is.
		switch(consultType) {
		case 0:
			type = "咨询师";
			break;
		case 1:
			type = "医生";
			break;
		case 2:
			type = "专家";
			break;
		}
		map.put("咨询师ID", consultId);
		map.put("咨询师类别", type);
		AnalyticsAgent.onEvent(context,"U_enter_consult_homepage", map);
	}

	public static void trackConsultFellow(Context context, String fellowNum) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("咨询师被关注次数", fellowNum);
		AnalyticsAgent.onEvent(context,"U_consult_fellow", map);
	}

	public static void trackConsultDetail(Context context, String detailNum) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("查看咨询师个人信息次数", detailNum);
		AnalyticsAgent.onEvent(context,"U_consult_detail", map);
	}

	public static void trackConsultEvaluate(Context context, String evaluateNum) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("查看咨询师详情全部评价次数", evaluateNum);
		AnalyticsAgent.onEvent(context,"U_consult_evaluate", map);
	}

	/**
	 * question must be non-null, because its getters are called directly; a null argument throws
	 * NullPointerException.
	 */
	public static void trackAskQuestion(Context context, QuestionV3Entity question) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Only sex 0 maps to the first label; every other value, unknown codes included, maps to
		// the second.
		map.put("性别", question.getSex()==0 ? "男" : "女");
		// Age is sent as decimal text, so 25 becomes "25".
		map.put("年龄", String.valueOf(question.getAge()));
		map.put("症状类别", question.getBrief());
		AnalyticsAgent.onEvent(context,"U_ask_question", map);
	}

	public static void trackPasswordChange(Context context, int type) {
		HashMap<String, String> map = new HashMap<String, String>();
		String str = null;
		// Codes 1, 2 and 3 select the three change kinds; any other code sends a null label.
		switch(type) {
		case 3:
			str = "手势密码重置";
			break;
		case 2:
			str = "密码重置";
			break;
		case 1:
			str = "密码修改";
			break;
		}
		map.put("密码变动", str);
		AnalyticsAgent.onEvent(context,"U_password_modify", map);
	}

	/**
	 * Uses the same 0/1/2 label mapping as trackConsultHomepage, so both events report provider
	 * kinds with identical text; other codes give a null provider entry.
	 */
	public static void trackPayAndComeFrom(Context context, String productName, int productType, String fromType) {
		HashMap<String, String> map = new HashMap<String, String>();
		String type = null;
		switch(productType) {
		case 0:
			type = "咨询师";
			break;
		case 1:
			type = "医生";
			break;
		case 2:
			type = "专家";
			break;
		}
		map.put("产品名称", productName);
		map.put("动作来源", fromType);
		map.put("服务提供者", type);
		AnalyticsAgent.onEvent(context,"U_enter_payfor_and_come_from", map);
	}

	/**
	 * onResume is always sent, and onPageStart follows only when eventFlag is false; with the flag
	 * true, the screen counts as resumed without opening a page.
	 */
	public static void trackEventWithFlag(Context context, boolean eventFlag, String event) {
		AnalyticsAgent.onResume(context);
		if(!eventFlag) {
			AnalyticsAgent.onPageStart(event);
		}
	}

	/**
	 * onPause is always sent, and onPageEnd only for a false flag, so giving both methods the same
	 * flag and event name keeps each page start matched by an end.
	 */
	public static void trackEventWithFlagInverse(Context context, boolean eventFlag, String event) {
		AnalyticsAgent.onPause(context);
		if(!eventFlag) {
			AnalyticsAgent.onPageEnd(event);
		}
	}

	public static void trackPageEnd(Context context, String pageName) {
		AnalyticsAgent.onPageEnd(pageName);
	}

	/**
	 * The flag only changes the agent's own mode; nothing in this class reads it.
	 */
	public static void setDebugMode(boolean isDebug) {
		AnalyticsAgent.setDebugMode(isDebug);
	}
}
