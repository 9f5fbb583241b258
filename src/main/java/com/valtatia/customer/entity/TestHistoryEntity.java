/*
 * One test history entry, with a Gson key name and an xUtils @Column name on each field but no
 * @Table annotation. Every field except scaleId uses the same name for its JSON key and its
 * column. The accessors do no checks.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;

public class TestHistoryEntity extends BaseEntity {
    private static final long serialVersionUID = 2701795489205503586L;
    /**
     * createTime is kept as a String, not the long that ServiceRecordOrderEntity uses, so no date
     * parsing happens here.
     */
    @Column(column = "createTime")
    @SerializedName("createTime")
    private String createTime;

    @Id(column = "id")
    @SerializedName("id")
    private int id;

    /**
     * This value is read from the JSON key remoteScaleId but stored in the scaleId column, so it
     * goes by two names.
     */
    @Column(column = "scaleId")
    @SerializedName("remoteScaleId")
    private int scaleId;

    @Column(column = "url")
    @SerializedName("url")
    private String url;

    @Column(column = "userId")
    @SerializedName("userId")
    private int userId;

    @Column(column = "remoteUserId")
    @SerializedName("remoteUserId")
    private long remoteUserId;

    @Column(column = "remoteMarkId")
    @SerializedName("remoteMarkId")
    private long remoteMarkId;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public long getRemoteMarkId() {
        return remoteMarkId;
    }

    public long getRemoteUserId() {
        return remoteUserId;
    }

    public int getScaleId() {
        return scaleId;
    }

    public String getUrl() {
        return url;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemoteMarkId(long remoteMarkId) {
        this.remoteMarkId = remoteMarkId;
    }

    public void setRemoteUserId(long remoteUserId) {
        this.remoteUserId = remoteUserId;
    }

    public void setScaleId(int scaleId) {
        this.scaleId = scaleId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
