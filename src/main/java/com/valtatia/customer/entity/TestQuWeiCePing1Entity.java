/*
 * Read-only Gson holder for two lists. pictures reuses TestCenterMainBannerEntity items and types
 * holds TestQuWeiCePint2Entity items, and either list is null when its key is missing.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 趣味测评第一级扫描
 * 
 */
@Deprecated
public class TestQuWeiCePing1Entity extends BaseEntity {

	private static final long serialVersionUID = -8529647062220406955L;

	@SerializedName("pictures")
	private ArrayList<TestCenterMainBannerEntity> pictures;
	
	@SerializedName("types")
	private ArrayList<TestQuWeiCePint2Entity> types;

	public ArrayList<TestCenterMainBannerEntity> getPictures() {
		return pictures;
	}

	public ArrayList<TestQuWeiCePint2Entity> getTypes() {
		return types;
	}
	
}
