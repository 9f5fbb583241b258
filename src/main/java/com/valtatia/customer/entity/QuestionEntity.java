/*
 * Question record parsed from server JSON by Gson. Its convert method copies the record onto the
 * local QuestionDBEntity row. Numeric ids become strings to match the database key, and the text
 * createTime is parsed into a time in milliseconds.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;
import com.valtatia.customer.db.QuestionDbHelper;
import com.valtatia.customer.tools.DateUtils;
import com.valtatia.customer.util.AppLogger;

import java.text.ParseException;

public class QuestionEntity extends BaseEntity {
	private static final long serialVersionUID = -5947666078090163218L;
	@SerializedName(value = "id")
	private int id;
	@SerializedName(value = "consultId")
	private int consultId;
	@SerializedName(value = "userId")
	private int userId;
	@SerializedName(value = "brief")
	private String brief;
	@SerializedName(value = "age")
	private int age;
	@SerializedName(value = "sex")
	private int sex;
	@SerializedName(value = "typeId")
	private int typeId;
	@SerializedName(value = "createTime")
	private String createTime;
	@SerializedName(value = "status")
	private int status;
	@SerializedName(value = "isEvaluate")
	private boolean isEvaluate;
	@SerializedName(value = "isSingle")
	private int isSingle;

	/**
	 * If null is passed, the stored row with this question's id is loaded through
	 * QuestionDbHelper. Fields not set here, such as the consult profile, chat summary and
	 * evaluation flag, then keep their stored values. If the date fails to parse, the exception is
	 * logged and createTime keeps its earlier value.
	 */
	public QuestionDBEntity convert(QuestionDBEntity entity) {
		if (entity == null) {
			entity = QuestionDbHelper.getInstance().getQuestion(String.valueOf(id));
		}
		entity.setAge(age);
		entity.setCagegory(typeId);
		entity.setConsultId(String.valueOf(consultId));
		try {
			entity.setCreateTime(DateUtils.parseDate(createTime).getTime());
		} catch (ParseException e) {
			AppLogger.logException("QuestionEntity", e);
		}
		entity.setDescription(brief);
		entity.setGander(sex);
		entity.setIsSingle(isSingle);
		entity.setQuestionId(String.valueOf(id));
		// a local state of 3 is kept over the server status
		entity.setState(entity.getState() == 3 ? 3 : status);
		return entity;
	}

	/**
	 * Returns the id as text, the same form convert writes to questionId.
	 */
	public String getQuestionId() {
		return String.valueOf(id);
	}

	public int getStatus() {
		return status;
	}

	public boolean isEvaluate() {
		return isEvaluate;
	}
}
