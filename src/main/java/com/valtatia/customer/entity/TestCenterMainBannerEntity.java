/*
 * Read-only banner item that Gson fills from the id, scaleId and url keys. It has no setters and
 * is marked @Deprecated.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 测试中心主页Banner实体类
 * 
 */
@Deprecated
public class TestCenterMainBannerEntity extends BaseEntity {

	private static final long serialVersionUID = -982998208788637011L;

	@SerializedName("id")
	private int id;
	
	@SerializedName("scaleId")
	private int scaleId;
	
	@SerializedName("url")
	private String url;

	public int getId() {
		return id;
	}

	public int getScaleId() {
		return scaleId;
	}

	public String getUrl() {
		return url;
	}
}
