/*
 * A banner item read from JSON by Gson and cached by xUtils in table MainBannerEntity. The class
 * is marked Deprecated, so the compiler warns wherever it is still used. The target link is kept
 * apart from the image URL, with type and subType held as plain ints.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "MainBannerEntity")
@Deprecated
public class MainBannerEntity  extends BaseEntity {
	private static final long serialVersionUID = 1373574922420376624L;
	@SerializedName("forwardUrl")
	@Column(column = "forwardUrl")
    private String forwardUrl;
	/**
	 * Key taken from the JSON; xUtils stores it as given, so reloading the same banners overwrites
	 * rows with the same id instead of adding new ones.
	 */
	@Id
	@NoAutoIncrement
	@SerializedName("id")
    private int id;
	/**
	 * Plain ints; no mapping of their values appears in this class.
	 */
	@Column(column = "subType")
	@SerializedName("subType")
    private int subType;
	@Column(column = "type")
	@SerializedName("type")
    private int type;
	@Column(column = "url")
	@SerializedName("url")
    private String url;
	public String getForwardUrl() {
		return forwardUrl;
	}
	public int getId() {
		return id;
	}
	public int getSubType() {
		return subType;
	}
	public int getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public void setForwardUrl(String forwardUrl) {
		this.forwardUrl = forwardUrl;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setSubType(int subType) {
		this.subType = subType;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
