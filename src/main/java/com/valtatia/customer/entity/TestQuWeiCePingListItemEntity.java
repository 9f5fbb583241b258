package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of a fun-test list: id and name.
 */
public class TestQuWeiCePingListItemEntity extends BaseEntity {

	@SerializedName("id")
	private int id;

	@SerializedName("name")
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
