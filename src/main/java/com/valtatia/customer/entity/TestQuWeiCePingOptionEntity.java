/*
 * Read-only answer option parsed by Gson, with no setters. The id types are mixed: remoteAnswerId
 * is a String while id and remoteQuestionId are ints, so matching remoteAnswerId against an int id
 * needs a conversion first.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 选择题实体
 * 
 */
@Deprecated
public class TestQuWeiCePingOptionEntity extends BaseEntity {

	private static final long serialVersionUID = -8017741054244890357L;

	@SerializedName("id")
	private int id;
	
	@SerializedName("remoteAnswerCode")
	private String remoteAnswerCode;
	
	@SerializedName("remoteAnswerContent")
	private String remoteAnswerContent;
	
	@SerializedName("remoteAnswerId")
	private String remoteAnswerId;
	
	@SerializedName("remoteQuestionId")
	private int remoteQuestionId;

	public int getId() {
		return id;
	}

	public String getRemoteAnswerCode() {
		return remoteAnswerCode;
	}

	public String getRemoteAnswerContent() {
		return remoteAnswerContent;
	}

	public String getRemoteAnswerId() {
		return remoteAnswerId;
	}

	public int getRemoteQuestionId() {
		return remoteQuestionId;
	}
}
