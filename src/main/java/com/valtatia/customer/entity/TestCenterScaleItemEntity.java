/*
 * Gson fills the four fields from JSON keys of the same names; there are no setters, and a missing
 * key leaves 0 or null.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A professional scale: id, name, intro text and logo url.
 */
public class TestCenterScaleItemEntity extends BaseEntity {

	@SerializedName("id")
	private long id;

	@SerializedName("logo")
	private String logo;

	@SerializedName("name")
	private String name;

	@SerializedName("scaleIntro")
	private String scaleIntro;

	public long getId() {
		return id;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getScaleIntro() {
		return scaleIntro;
	}
}
