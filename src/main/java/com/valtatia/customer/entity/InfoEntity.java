/*
 * Full detail of an information article, filled by Gson from JSON. Unlike the list entry, its
 * infoId is a String and it has content and an image. It does not extend BaseEntity, so it is not
 * Serializable.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

public class InfoEntity {
	@SerializedName("brief")
	private String brief;
	@SerializedName("content")
	private String content;
	@SerializedName("image")
	private String image;
	@SerializedName("infoId")
	private String infoId;
	@SerializedName("name")
	private String name;

	public String getBrief() {
		return brief;
	}

	public String getContent() {
		return content;
	}

	public String getImage() {
		return image;
	}

	public String getInfoId() {
		return infoId;
	}

	public String getName() {
		return name;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public void setName(String name) {
		this.name = name;
	}

}
