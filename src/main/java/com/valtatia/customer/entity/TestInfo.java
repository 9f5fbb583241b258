/*
 * Holds one scale's listing fields as parsed by Gson, with getters only. The JSON key image is
 * read into the field logo, so getLogo returns that key's value.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

public class TestInfo extends BaseEntity {
	@SerializedName("image")
	private String logo;
	@SerializedName("scaleId")
	private int scaleId;
	@SerializedName("scaleIntro")
	private String scaleIntro;
	@SerializedName("scaleName")
	private String scaleName;
	@SerializedName("url")
	private String url;

	public String getLogo() {
		return logo;
	}

	public int getScaleId() {
		return scaleId;
	}

	public String getScaleIntro() {
		return scaleIntro;
	}

	public String getScaleName() {
		return scaleName;
	}

	public String getUrl() {
		return url;
	}
}
