/*
 * Doctor profile read from JSON, where each field is mapped by its SerializedName key. It is made
 * Parcelable so it can be passed between Android components in an Intent or Bundle. writeToParcel
 * and the Parcel constructor move the same seventeen fields in one fixed order, and that order is
 * the only contract between them. The public no-argument constructor serves Gson and any caller
 * that builds an instance by hand.
 */
package com.valtatia.customer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FindDocInfo implements Parcelable {
	/**
	 * type (an int) and types (a String) come from separate JSON keys and are kept in separate
	 * fields. Both are parcelled, with type written and read last.
	 */
	@SerializedName(value = "type")
	private int type;
	@SerializedName(value = "types")
	private String types;
	@SerializedName(value = "logo")
	private String logo;
	@SerializedName(value = "createTime")
	private String createTime;
	@SerializedName(value = "age")
	private int age;
	@SerializedName(value = "sex")
	private int sex;
	@SerializedName(value = "brief")
	private String brief;
	@SerializedName(value = "status")
	private int status;
	@SerializedName(value = "id")
	private int id;
	@SerializedName(value = "title")
	private String title;
	@SerializedName(value = "name")
	private String name;
	@SerializedName(value = "company")
	private String company;
	@SerializedName(value = "degree")
	private String degree;
	@SerializedName(value = "mobile")
	private String mobile;
	@SerializedName(value = "realName")
	private String realName;
	@SerializedName(value = "descript")
	private String descript;
	@SerializedName(value = "area")
	private int area;

	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances.
	 * createFromParcel delegates to the Parcel constructor, and newArray lets arrays of this type
	 * be unparcelled.
	 */
	public static final Parcelable.Creator<FindDocInfo> CREATOR = new Parcelable.Creator<FindDocInfo>() {
		@Override
		public FindDocInfo createFromParcel(Parcel source) {
			return new FindDocInfo(source);
		}

		@Override
		public FindDocInfo[] newArray(int size) {
			return new FindDocInfo[size];
		}
	};

	/**
	 * The reads must match writeToParcel exactly, with readString for each string and readInt for
	 * each int, in the same sequence. A new field must go at the same position in both methods. A
	 * mismatch shifts values without any error; for example, swapping the sex and status reads
	 * would give each field the other's value.
	 */
	FindDocInfo(Parcel source) {
		logo = source.readString();
		createTime = source.readString();
		sex = source.readInt();
		status = source.readInt();
		id = source.readInt();
		title = source.readString();
		degree = source.readString();
		name = source.readString();
		age = source.readInt();
		company = source.readString();
		realName = source.readString();
		types = source.readString();
		brief = source.readString();
		mobile = source.readString();
		descript = source.readString();
		area = source.readInt();
		type = source.readInt();
	}

	/**
	 * Left empty so Gson, which uses a no-argument constructor when one exists, and other callers
	 * can create an instance and fill it later.
	 */
	public FindDocInfo() {
	}

	public int getAge() {
		return age;
	}

	public int getArea() {
		return area;
	}

	public String getBrief() {
		return brief;
	}

	public String getCompany() {
		return company;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDegree() {
		return degree;
	}

	public String getDescript() {
		return descript;
	}

	public int getId() {
		return id;
	}

	public String getLogo() {
		return logo;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getRealName() {
		return realName;
	}

	public int getSex() {
		return sex;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getTypes() {
		return types;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	/**
	 * Returns 0 because no field is a file descriptor or other special object.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes in the same order the Parcel constructor reads. The flags are not used, because every
	 * field is a primitive or a String.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(logo);
		dest.writeString(createTime);
		dest.writeInt(sex);
		dest.writeInt(status);
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(degree);
		dest.writeString(name);
		dest.writeInt(age);
		dest.writeString(company);
		dest.writeString(realName);
		dest.writeString(types);
		dest.writeString(brief);
		dest.writeString(mobile);
		dest.writeString(descript);
		dest.writeInt(area);
		dest.writeInt(type);
	}
}
