/*
 * Describes one scale as Gson parses it and as xUtils stores it in the ScaleEntity table, keyed by
 * scaleId. The name and the two URL strings are columns, while the history list is kept only in
 * memory.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.util.ArrayList;

@Table(name = "ScaleEntity")
public class ScaleEntity extends BaseEntity {
    private static final long serialVersionUID = 4332231636777896567L;
    @Transient
    private ArrayList<TestHistoryEntity> history;
    @SerializedName("instrUrl")
    @Column(column = "instrUrl")
    private String instrUrl;
    @SerializedName("introUrl")
    @Column(column = "introUrl")
    private String introUrl;
    @SerializedName("scaleId")
    @Id(column = "scaleId")
    @NoAutoIncrement
    private int scaleId;
    @SerializedName("scaleName")
    @Column(column = "scaleName")
    private String scaleName;

    public ArrayList<TestHistoryEntity> getHistory() {
        return history;
    }

    public String getInstrUrl() {
        return instrUrl;
    }

    public String getIntroUrl() {
        return introUrl;
    }

    public int getScaleId() {
        return scaleId;
    }

    public String getScaleName() {
        return scaleName;
    }

    public void setHistory(ArrayList<TestHistoryEntity> history) {
        this.history = history;
    }

    public void setInstrUrl(String instrUrl) {
        this.instrUrl = instrUrl;
    }

    public void setIntroUrl(String introUrl) {
        this.introUrl = introUrl;
    }

    public void setScaleId(int scaleId) {
        this.scaleId = scaleId;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

}
