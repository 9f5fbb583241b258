/*
 * Age option row that xUtils stores in the AgeEntity table and Gson reads from JSON. It serves
 * both pickers and the IllnessOrAge interface: get and getLabel both return the age text, and key
 * returns the id.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.valtatia.customer.picker.PickerItem;

@Table(name = "AgeEntity")
public class AgeEntity extends BaseEntity implements PickerItem, IllnessAndAgeEntity.IllnessOrAge{
	private static final long serialVersionUID = 4169764967146269196L;
	@SerializedName("age")
	@Column(column = "age")
	private String age;
	/**
	 * The server's id is the primary key, so NoAutoIncrement stops xUtils from assigning one of
	 * its own.
	 */
	@SerializedName("id")
	@Id
	@NoAutoIncrement
	private int id;

	@Override
	public String get() {
		return age;
	}

	public String getAge() {
		return age;
	}

	public int getId() {
		return id;
	}

	@Override
	public String getLabel() {
		return age;
	}

	@Override
	public int key() {
		return id;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setId(int id) {
		this.id = id;
	}

}
