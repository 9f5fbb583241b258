/*
 * Describes an order and the consultant attached to it, read from JSON through the Gson names and
 * stored in the NoUsingOrderEntity table through xUtils. ProductEntity.converNoUsingOrder fills it
 * from a product and its consultant, and converConsultEntity turns it back into a ConsultEntity.
 * orderId is the table key and is never generated, so the caller sets it and two rows cannot share
 * one value.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "NoUsingOrderEntity")
public class NoUsingOrderEntity extends BaseEntity {

    private static final long serialVersionUID = -4741481908814736584L;

    @SerializedName("brief")
    @Column(column = "brief")
    private String brief;

    @SerializedName("consultId")
    @Column(column = "consultId")
    private int consultId;

    /**
     * The JSON key and the column are both named type, while the field and its accessors say
     * consultType; converConsultEntity passes it to ConsultEntity.setType.
     */
    @SerializedName("type")
    @Column(column = "type")
    private int consultType;

    @SerializedName("createTime")
    @Column(column = "createTime")
    private long createTime;

    @SerializedName("degree")
    @Column(column = "degree")
    private String degree;

    @SerializedName("huanxin")
    @Column(column = "huanxin")
    private String huanxin;

    @SerializedName("logo")
    @Column(column = "logo")
    private String logo;

    @SerializedName("mobile")
    @Column(column = "mobile")
    private String mobile;

    /**
     * Key of the table; because of NoAutoIncrement the value from JSON or setOrderId is stored as
     * given.
     */
    @SerializedName("orderId")
    @Id(column = "orderId")
    @NoAutoIncrement
    private long orderId;

    /**
     * Not carried into ConsultEntity, so it survives only in this object and its row.
     */
    @SerializedName(value = "productType")
    @Column(column = "productType")
    private int productType;

    @SerializedName("realName")
    @Column(column = "realName")
    private String realName;

    /**
     * Copied into ConsultEntity by converConsultEntity, but ProductEntity.converNoUsingOrder never
     * sets it, so an entity built there carries 0.
     */
    @SerializedName("starLevel")
    @Column(column = "starLevel")
    private int starLevel;

    /**
     * Copies the consultant fields into a new ConsultEntity, with consultId becoming its id.
     * createTime, orderId and productType are left behind, so the result carries nothing about the
     * order itself.
     */
    public ConsultEntity converConsultEntity() {

        ConsultEntity consult = new ConsultEntity();
        consult.setBrief(brief);
        consult.setDegree(degree);
        consult.setType(consultType);
        consult.setId(consultId);
        consult.setRealName(realName);
        consult.setHuanxin(huanxin);
        consult.setLogo(logo);
        consult.setMobile(mobile);
        consult.setStarLevel(starLevel);
        return consult;
    }

    public String getBrief() {
        return brief;
    }

    public int getConsultId() {
        return consultId;
    }

    public int getConsultType() {
        return consultType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDegree() {
        return degree;
    }

    public String getHuanxin() {
        return huanxin;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getProductType() {
        return productType;
    }

    public String getRealName() {
        return realName;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
    }

    public void setConsultType(int consultType) {
        this.consultType = consultType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setHuanxin(String huanxin) {
        this.huanxin = huanxin;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

}
