/*
 * A coupon as described by JSON, with each field bound to its key through Gson's SerializedName,
 * and Serializable through BaseEntity so that it can be stored or passed as a whole.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

public class CouponEntity  extends BaseEntity {
	/**
	 * Fixed version id; if it is changed, data serialized with the old value can no longer be
	 * read.
	 */
	private static final long serialVersionUID = 6933594335480563762L;
	@SerializedName("activityId")
    private long activityId;
	@SerializedName("amount")
    private int amount;
	@SerializedName("brief")
    private String brief;
	@SerializedName("detailId")
    private int detailId;
	@SerializedName("name")
    private String name;
	/**
	 * Kept as the raw string received; this class does not split it.
	 */
	@SerializedName("productIds")
    private String productIds;
	public long getActivityId() {
		return activityId;
	}
	public int getAmount() {
		return amount;
	}
	public String getBrief() {
		return brief;
	}
	public int getDetailId() {
		return detailId;
	}
	public String getName() {
		return name;
	}
	public String getProductIds() {
		return productIds;
	}
	public void setActivityId(long activityId) {
		this.activityId = activityId;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public void setDetailId(int detailId) {
		this.detailId = detailId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setProductIds(String productIds) {
		this.productIds = productIds;
	}
    
}
