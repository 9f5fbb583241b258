/*
 * Maps one symptom between Gson JSON and the xUtils table SymptomEntity, keyed by symptomId
 * without auto-increment. The class has only getters, so values arrive through Gson or xUtils
 * reflection, not through setters.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="SymptomEntity")
public class SymptomEntity extends BaseEntity {

	@SerializedName("symptomId")
    @Id(column = "symptomId")
	@NoAutoIncrement
	private int symptomId;
	
	@SerializedName("symptomName")
    @Column(column = "symptomName")
	private String symptomName;

	public int getSymptomId() {
		return symptomId;
	}

	public String getSymptomName() {
		return symptomName;
	}
}
