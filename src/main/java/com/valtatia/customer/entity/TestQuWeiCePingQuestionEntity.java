/*
 * A question that Gson parses from answerList, id and questionContent, which have only getters.
 * The scale and type fields have no @SerializedName but do have setters, so callers attach them
 * after parsing, unless Gson fills them from keys with the same names.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 趣味测评问题实体类
 * 
 */
@Deprecated
public class TestQuWeiCePingQuestionEntity extends BaseEntity {

	private static final long serialVersionUID = -159581204840141534L;

	@SerializedName("answerList")
	private ArrayList<TestQuWeiCePingOptionEntity> answerList;
	
	@SerializedName("id")
	private int id;
	
	@SerializedName("questionContent")
	private String questionContent;
	
	// 额外附加量
	private int scaleId;
	private String scaleName;
	private int typeId;
	private String typeName;

	public ArrayList<TestQuWeiCePingOptionEntity> getAnswerList() {
		return answerList;
	}

	public int getId() {
		return id;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public int getScaleId() {
		return scaleId;
	}

	public String getScaleName() {
		return scaleName;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setScaleId(int scaleId) {
		this.scaleId = scaleId;
	}

	public void setScaleName(String scaleName) {
		this.scaleName = scaleName;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
