/*
 * Maps one user record both to the xUtils table "UserRecordEntity" and to Gson JSON, using the
 * same key for each column and its JSON field. Plain getters and setters carry the five values,
 * and nothing is computed.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "UserRecordEntity")
public class UserRecordEntity extends BaseEntity {

    /**
     * A fixed serialization version keeps serialized forms compatible as long as the field set is
     * unchanged.
     */
    private static final long serialVersionUID = -1426312628631006182L;

    /**
     * 长整型 文件ID，作为主键
     */
    @SerializedName("fileId")
    @Id(column = "fileId")
    @NoAutoIncrement
    private long fileId = -1L;

    /**
     * 整型 性别
     */
    @SerializedName("sex")
    @Column(column = "sex")
    private int sex = -1;

    /**
     * 长整型 出生日期
     */
    @SerializedName("birthDate")
    @Column(column = "birthDate")
    private long birthDate = -1L;


    /**
     * 整型 特征
     */
    @SerializedName("property")
    @Column(column = "property")
    private int property;

    /**
     * 整型  密级
     */
    @SerializedName("secrecy")
    @Column(column = "secrecy")
    private int secrecy;

    public long getBirthDate() {
        return birthDate;
    }

    public long getFileId() {
        return fileId;
    }

    public int getProperty() {
        return property;
    }

    public int getSecrecy() {
        return secrecy;
    }

    public int getSex() {
        return sex;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Two records given the same fileId share one primary key.
     */
    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public void setSecrecy(int secrecy) {
        this.secrecy = secrecy;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
