/*
 * Read-only Gson holder for one page of TestQuWeiCePingListItemEntity items plus pageNumber and
 * totalCount. It has the same shape as ServiceRecordResponse but no setters.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Deprecated
public class TestQuWeiCePingListEntity extends BaseEntity {

	private static final long serialVersionUID = 3340838387791645341L;

	@SerializedName("list")
	private ArrayList<TestQuWeiCePingListItemEntity> list;
	
	@SerializedName("pageNumber")
	private int pageNumber;
	
	@SerializedName("totalCount")
	private int totalCount;

	public ArrayList<TestQuWeiCePingListItemEntity> getList() {
		return list;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
