/*
 * Gson reads typeId, typeName and url, and xUtils maps the same names to columns of table
 * SymptomCategoryEntity; with only getters, the values come from parsing or loading alone.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A consultant category of /getRecommendType: id, name and icon url.
 */
@Table(name = "SymptomCategoryEntity")
public class SymptomCategoryEntity extends BaseEntity {

	/**
	 * typeId is the primary key as given, not generated, so a category saved again under the same
	 * typeId replaces its row.
	 */
	@SerializedName("typeId")
	@Id(column = "typeId")
	@NoAutoIncrement
	private int typeId;

	@SerializedName("typeName")
	@Column(column = "typeName")
	private String typeName;

	@SerializedName("url")
	@Column(column = "url")
	private String url;

	public int getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getUrl() {
		return url;
	}
}
