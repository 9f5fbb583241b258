/*
 * Turns the reply to a question submission into a QuestionV3Entity for a QuestionV3Callback. When
 * status is true, it first refreshes the cached user record from an optional files field. It then
 * builds the entity from the data object and from values fixed at request time. Optional fields
 * are read one at a time, so a missing one is only logged. A missing data object or id, a false
 * status, bad JSON or a failed request ends in onError.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.entity.QuestionV3Entity;
import com.valtatia.customer.entity.UserRecordEntity;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

class UserRecordCallback extends RequestCallBack<String> {
	final ConsultApi dataModel_;
	final QuestionV3Callback callback_;
	/**
	 * This and the following fields are copied into the entity as given; the response does not
	 * supply them.
	 */
	final String reportUrl_;
	final String reportName_;
	final int symptomType_;
	final int questionType_;
	final ConsultEntity consult_;
	final long orderId_;

	UserRecordCallback(ConsultApi dataModel, String reportUrl, String reportName, int symptomType, int questionType, ConsultEntity consult, long orderId, QuestionV3Callback callback)
	{
		dataModel_ = dataModel;
		callback_ = callback;
		reportUrl_ = reportUrl;
		reportName_ = reportName;
		symptomType_ = symptomType;
		questionType_ = questionType;
		consult_ = consult;
		orderId_ = orderId;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		callback_.onError("无法连接服务器");
		AppLog.error("MainDataModel", error);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}
	
	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AppLog.debug("MainDataModel", "result:"+responseInfo.result);
		try
		{
			JSONObject result = new JSONObject(responseInfo.result);
			boolean status = result.getBoolean("status");
			if(status)
			{

				// Any exception here, including a missing files key, is caught and logged, so
				// record caching cannot stop the question from loading.
				try {
					UserRecordEntity r = JsonUtil.fromJson(result.getString("files"), UserRecordEntity.class);
					if(r!=null)
					{
						UserManager manager = UserManager.getInstance();
						// The old record is cleared only when a new one parsed, so a null parse
						// keeps the existing cache.
						manager.clearUserRecord();
						manager.saveUserRecord(r);
					}
					else 
						AppLog.info("MainDataModel", "解析用户档案失败");
				}catch(Exception e)
				{
					AppLog.info("MainDataModel", "无files-不是新用户");
				}
				
				// The data object and its id are required. Without them, JSONException reaches the
				// outer catch and the callback gets onError instead of a question.
				JSONObject dataObj = result.getJSONObject("data");
				QuestionV3Entity entity = new QuestionV3Entity();
				entity.setQuestionId(dataObj.getLong("id"));
				try
				{
					// Only ParseException is caught here. A missing createTime key throws
					// JSONException from getString, which reaches the outer catch and fails the
					// whole load.
					entity.setCreateTime(DoctorDataManager.parseDate(dataObj.getString("createTime")).getTime());
				}catch(ParseException e)
				{
					AppLog.error("MainDataModel",entity.getQuestionId() +"没有creatTime");
				}
				
				
				try
				{
					entity.setAge(dataObj.getInt("age"));
				}catch(JSONException e)
				{
					AppLog.error("MainDataModel", entity.getQuestionId()+"没有age");
				}
				
				entity.setReportUrl(reportUrl_);
				entity.setReportName(reportName_);
				entity.setSymptomType(symptomType_);
				
				try
				{
					String brief = dataObj.getString("brief");
					entity.setBrief(brief);
				}catch(JSONException e)
				{
					AppLog.error("MainDataModel", entity.getQuestionId()+"没有age");
				}

				try
				{
					entity.setSex(dataObj.getInt("sex"));
				}catch(JSONException e)
				{
					AppLog.error("MainDataModel", entity.getQuestionId()+"没有sex");
				}
	
				// Must follow the createTime step to copy the parsed value. If parsing failed, it
				// copies whatever createTime the entity already holds.
				entity.setLastMessageTime(entity.getCreateTime());
				// these question types carry the consult and its order
				if(questionType_ == 5 || questionType_ == 4)
				{
					// consult_ is dereferenced only for types 4 and 5, so it must be non-null for
					// those; other types may pass null.
					entity.setConsultId(consult_.getId());
					entity.setcHxId(consult_.getHuanxin());
					entity.setOrderId(orderId_);
				}
				entity.setQuestionType(questionType_);
				callback_.onQuestionLoaded(entity);
			}
			else {
				String msg = result.getString("msg");
				callback_.onError(msg);
			}
		}catch(JSONException e)
		{
			callback_.onError("解析失败");
			AppLog.warn("MainDataModel", e);
		}			
	}
	
}
