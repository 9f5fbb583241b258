/*
 * Gson fills id, name and url from keys of the same names; there are no setters, and a missing key
 * leaves 0 or null.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A fun-test category: id, name and icon url.
 */
public class TestQuWeiCePint2Entity extends BaseEntity {

	@SerializedName("id")
	private int id;

	@SerializedName("name")
	private String name;

	@SerializedName("url")
	private String url;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
