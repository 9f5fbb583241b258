package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a scale question: its id (sent back as the answer), letter key and text.
 */
public class TestAnswer extends BaseEntity {
	@SerializedName("id")
	private int id;

	@SerializedName("key")
	private String key;

	@SerializedName("value")
	private String value;

	public int getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
