/*
 * Read-only result entry from Gson with answerCode, answerContent, comment and id.
 * TestQuWerCePingResultPackageEntity.sort orders lists of these by answerCode and requires that
 * code to be non-null.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TestQuWeiCePingResultEntity extends BaseEntity {

	private static final long serialVersionUID = -7010028765145083817L;

	@SerializedName("answerCode")
	private String answerCode;
	
	@SerializedName("answerContent")
	private String answerContent;
	
	@SerializedName("comment")
	private String comment;
	
	@SerializedName("id")
	private int id;

	public String getAnswerCode() {
		return answerCode;
	}

	public String getAnswerContent() {
		return answerContent;
	}

	public String getComment() {
		return comment;
	}

	public int getId() {
		return id;
	}

}
