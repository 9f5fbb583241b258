/*
 * One entry of an information list, read from JSON by Gson. It carries only a brief, a logo and a
 * name, and is Serializable through BaseEntity. Its infoId is a long, while the detail type holds
 * the same id as a String.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;

public class InfoListEntity extends BaseEntity {
	@SerializedName("brief")
	private String brief;
	@SerializedName("infoId")
	private long infoId;
	@SerializedName("logo")
	private String logo;
	@SerializedName("name")
	private String name;

	public String getBrief() {
		return brief;
	}

	public long getInfoId() {
		return infoId;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setInfoId(long infoId) {
		this.infoId = infoId;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

}
