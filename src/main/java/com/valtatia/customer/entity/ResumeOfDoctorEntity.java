/*
 * Holds one consultant's profile as Gson parses it from the JSON keys named in each
 * @SerializedName, and as a row of the xUtils table resume_doctor. The counts, the follow flag and
 * the consult object carry @Column. consultType, evaluate and productList are @Transient, so they
 * live only in memory after parsing and stay null when a row is read back from the database.
 * Getters and setters only read and write the fields and do no checks.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.util.ArrayList;

@Table(name = "resume_doctor")
public class ResumeOfDoctorEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * adviceCount, attitudeCount, overallCount, rewards and fans are plain ints, so a JSON key
     * that is absent leaves its field at 0.
     */
    @SerializedName("adviceCount")
    @Column(column = "adviceCount")
    private int adviceCount; // 建议值
    @SerializedName("attitudeCount")
    @Column(column = "attitudeCount")
    private int attitudeCount;// 态度值
    @SerializedName("consult")
    @Column(column = "consult")
    private ConsultEntity consult;// 咨询师简介
    @Transient
    @SerializedName("consultType")
    private ArrayList<String> consultType;// 咨询领域
    @Transient
    @SerializedName("evaluate")
    private EvaluateEntity evaluate;// 评价
    @SerializedName("fans")
    @Column(column = "fans")
    private int fans; // 粉丝量
    @SerializedName("fellow")
    @Column(column = "fellow")
    private boolean fellow;// 是否关注
    @SerializedName("id")
    @Id
    @NoAutoIncrement
    private int id;
    @SerializedName("overallCount")
    @Column(column = "overallCount")
    private int overallCount; // 总推荐指数
    /**
     * Only Gson or setProductList sets this field. The getter returns the list itself, so changes
     * a caller makes to it show up in this entity.
     */
    @Transient
    @SerializedName("productList")
    private ArrayList<ProductEntity> productList; // 课程列表
    @SerializedName("rewards")
    @Column(column = "rewards")
    private int rewards;// 打赏

    public int getAdviceCount() {
        return adviceCount;
    }

    public int getAttitudeCount() {
        return attitudeCount;
    }

    public ConsultEntity getConsult() {
        return consult;
    }

    public ArrayList<String> getConsultType() {
        return consultType;
    }

    public EvaluateEntity getEvaluate() {
        return evaluate;
    }

    public int getFans() {
        return fans;
    }

    public int getOverallCount() {
        return overallCount;
    }

    public ArrayList<ProductEntity> getProductList() {
        return productList;
    }

    public int getRewards() {
        return rewards;
    }

    public boolean isFellow() {
        return fellow;
    }

    public void setAdviceCount(int adviceCount) {
        this.adviceCount = adviceCount;
    }

    public void setAttitudeCount(int attitudeCount) {
        this.attitudeCount = attitudeCount;
    }

    public void setConsult(ConsultEntity consult) {
        this.consult = consult;
    }

    public void setConsultType(ArrayList<String> consultType) {
        this.consultType = consultType;
    }

    public void setEvaluate(EvaluateEntity evaluate) {
        this.evaluate = evaluate;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFellow(boolean fellow) {
        this.fellow = fellow;
    }

    public void setOverallCount(int overallCount) {
        this.overallCount = overallCount;
    }

    public void setProductList(ArrayList<ProductEntity> productList) {
        this.productList = productList;
    }

    public void setRewards(int rewards) {
        this.rewards = rewards;
    }

}
