/*
 * Wraps one page of service records from a JSON response. list holds ServiceRecordOrderEntity
 * items, and pageNumber and totalCount sit beside it as paging values.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServiceRecordResponse extends BaseEntity {

    private static final long serialVersionUID = 5818728512866878082L;

    /**
     * A "list" key that is absent or null leaves this field null rather than an empty list, so
     * callers check it before iterating.
     */
    @SerializedName("list")
    private ArrayList<ServiceRecordOrderEntity> list;
    @SerializedName("pageNumber")
    private int pageNumber;
    @SerializedName("totalCount")
    private int totalCount;

    public ArrayList<ServiceRecordOrderEntity> getList() {
        return list;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setList(ArrayList<ServiceRecordOrderEntity> list) {
        this.list = list;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
