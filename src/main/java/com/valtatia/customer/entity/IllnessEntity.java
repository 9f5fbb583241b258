/*
 * Gson fills id and name from JSON keys of the same names, and xUtils stores both in table
 * IllnessEntity.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * An illness of the "typeList" arrays, cached with the server's id as the key.
 */
@Table(name = "IllnessEntity")
public class IllnessEntity extends BaseEntity {

	/**
	 * NoAutoIncrement keeps the server's id as the primary key, so saving an illness whose id is
	 * already stored replaces that row.
	 */
	@SerializedName("id")
	@Id(column = "id")
	@NoAutoIncrement
	private int id;

	@SerializedName("name")
	@Column(column = "name")
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
