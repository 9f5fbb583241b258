/*
 * Gson fills one page from the keys list, pageNumber and totalCount; a missing key leaves null or
 * 0.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of professional scales with the server's pageNumber and totalCount.
 */
public class TestCenterScaleListEntity extends BaseEntity {

	@SerializedName("list")
	private ArrayList<TestCenterScaleItemEntity> list;

	@SerializedName("pageNumber")
	private int pageNumber;

	@SerializedName("totalCount")
	private int totalCount;

	/**
	 * The field itself is returned, so a caller changing the list changes this object's page too.
	 */
	public ArrayList<TestCenterScaleItemEntity> getList() {
		return list;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
