/*
 * Carries one service record, which is also an order, as Gson parses it from the JSON keys in each
 * @SerializedName; the class has no table annotations. Besides plain getters and setters, convert
 * builds a ConsultEntity from the consultant fields, so code that expects a consultant can take a
 * record directly.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceRecordOrderEntity extends BaseEntity {
    private static final long serialVersionUID = 7643462861901629037L;

    @SerializedName("brief")
    private String brief; // 				记录简介
    @SerializedName("consultId")
    private int consultId; // 		int	咨询师ID
    @SerializedName("consultName")
    private String consultName; // 	String	咨询师名字
    @SerializedName("createTime")
    private long createTime; // 		long	记录创建时间
    @SerializedName("degree")
    private String degree; // 				咨询师头衔
    /**
     * Here evaluate is an int on the record, unlike the EvaluateEntity object that
     * ResumeOfDoctorEntity reads under the same JSON key.
     */
    @SerializedName("evaluate")
    private int evaluate; // 			int	记录评价
    @SerializedName("huanxin")
    private String huanxin; // 咨询师环信账号
    @SerializedName("logo")
    private String logo; // 				咨询师LOGO
    @SerializedName("mobile")
    private String mobile; //  咨询师电话号码
    @SerializedName("orderId")
    private long orderId; // 		long	订单ID
    @Expose(deserialize = false, serialize = false)
    private long remaining; //咨询师剩余时间（次数）
    @SerializedName("status")
    private int status; // 		int	订单状态
    @SerializedName("type")
    private int type; // 			int	订单类型

    // 服务记录实际上也是一种订单，实现转化
    public ConsultEntity convert() {
        // Each call copies seven fields into a new ConsultEntity. consultId becomes id and
        // consultName becomes realName, and the rest keep their names. Order data such as orderId,
        // status, type, createTime, evaluate and remaining is not carried over, and null strings
        // pass through as null.
        ConsultEntity consultEntity = new ConsultEntity();
        consultEntity.setBrief(brief);
        consultEntity.setDegree(degree);
        consultEntity.setHuanxin(huanxin);
        consultEntity.setId(consultId);
        consultEntity.setLogo(logo);
        consultEntity.setMobile(mobile);
        consultEntity.setRealName(consultName);
        return consultEntity;
    }

    public String getBrief() {
        return brief;
    }

    public int getConsultId() {
        return consultId;
    }

    public String getConsultName() {
        return consultName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDegree() {
        return degree;
    }

    public int getEvaluate() {
        return evaluate;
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

    public long getRemaining() {
        return remaining;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
    }

    public void setConsultName(String consultName) {
        this.consultName = consultName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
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

    public void setRemaining(long remaining) {
        this.remaining = remaining;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
