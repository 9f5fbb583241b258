/*
 * Read-only Gson holder with banner pictures, a TestCenterScaleListEntity in scales and an int
 * typeId. It has no setters, and a missing key leaves its field null or 0.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 专业测评第一页实体
 * 
 */
@Deprecated
public class TestZhuanYeCePing1Entity extends BaseEntity {

	private static final long serialVersionUID = -4460731200904855427L;

	@SerializedName("pictures")
	private ArrayList<TestCenterMainBannerEntity> pictures;
	
	@SerializedName("scales")
	private TestCenterScaleListEntity scales;
	
	@SerializedName("typeId")
	private int typeId;

	public ArrayList<TestCenterMainBannerEntity> getPictures() {
		return pictures;
	}

	public TestCenterScaleListEntity getScales() {
		return scales;
	}

	public int getTypeId() {
		return typeId;
	}
}
