/*
 * A consultant's profile, mapped from JSON by Gson, stored by xUtils in table ConsultEntity, and
 * passed between Android components as a Parcelable. It is also Serializable through BaseEntity.
 * The Parcel constructor and writeToParcel must read and write the same 23 fields in the same
 * order and with the same int or String kind; if one is added, moved or retyped on only one side,
 * every later field is read from the wrong slot. getId decides which of the two stored ids callers
 * see.
 */
package com.valtatia.customer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "ConsultEntity")
public class ConsultEntity extends BaseEntity implements Parcelable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key supplied by the JSON or by the caller, not generated by xUtils; getId returns it
	 * only while consultId is not positive.
	 */
	@Id
	@NoAutoIncrement
	@SerializedName("id")
	private int id;

	@Column(column = "logo")
	@SerializedName("logo")
	private String logo;
	
	@Column(column = "sex")
	@SerializedName("sex")
	private int sex;
	
	@Column(column = "degree")
	@SerializedName("degree")
	private String degree;

	@Column(column = "degreeString")
	@SerializedName("degreeString")
	private String degreeString;
	
	@Column(column = "age")
	@SerializedName("age")
	private int age;
	
	@Column(column = "company")
	@SerializedName("company")
	private String company;
	
	@Column(column = "realName")
	@SerializedName("realName")
	private String realName;
	
	@Column(column = "brief")
	@SerializedName("brief")
	private String brief;
	
	@Column(column = "mobile")
	@SerializedName("mobile")
	private String mobile;
	
	/**
	 * Starts at -1 so that getId falls back to id until the JSON supplies a positive consultId; it
	 * has no getter or setter here and is set only by Gson, the database or the Parcel.
	 */
	@Column(column = "consultId")
	@SerializedName("consultId")
	private int consultId = -1;
	
	@Column(column = "huanxin")
	@SerializedName("huanxin")
	private String huanxin;
	
	@Column(column = "descript")
	@SerializedName("descript")
	private String descript;
	
	@Column(column = "area")
	@SerializedName("area")
	private String area;
	
	@Column(column = "title")
	@SerializedName("title")
	private String title;
	
	@Column(column = "types")
	@SerializedName("types")
	private String types;
	
	@Column(column = "type")
	@SerializedName("type")
	private int type;
	
	@Column(column = "address")
	@SerializedName("address")
	private String address;

	@Column(column = "longitude")
	@SerializedName("longitude")
	private String longitude;

	@Column(column = "latitude")
	@SerializedName("latitude")
	private String latitude;

	@Column(column = "ltype")
	@SerializedName("ltype")
	private int ltype = 0;
	
	@Column(column = "workStatus")
	@SerializedName("workStatus")
	private int workStatus;

	@Column(column = "starLevel")
	@SerializedName("starLevel")
	private int starLevel;
	
	/**
	 * Holds the int values stored in the type field; the private constructor keeps it from being
	 * instantiated.
	 */
	public static class Type {
		public static final int CONSULT = 0;
		public static final int DOCTOR = 1;
		public static final int SPECIQLIST = 2;
		public static final int C_SPECIQLIST = 3;
		private Type(){}
	}

	public ConsultEntity() {
	}

	/**
	 * Used by CREATOR; reads fields in exactly the order writeToParcel writes them.
	 */
	public ConsultEntity(Parcel source) {
		id = source.readInt();
		logo = source.readString();
		sex = source.readInt();
		degree = source.readString();
		degreeString = source.readString();
		age = source.readInt();
		company = source.readString();
		realName = source.readString();
		brief = source.readString();
		mobile = source.readString();
		consultId = source.readInt();
		huanxin = source.readString();
		descript = source.readString();
		area = source.readString();
		title = source.readString();
		types = source.readString();
		type = source.readInt();
		address = source.readString();
		longitude = source.readString();
		latitude = source.readString();
		ltype = source.readInt();
		workStatus = source.readInt();
		starLevel = source.readInt();
	}

	public String getAddress() {
		return address;
	}

	public int getAge() {
		return age;
	}

	public String getArea() {
		return area;
	}

	public String getBrief() {
		return brief;
	}

	public String getCompany() {
		return company;
	}

	public String getDegree() {
		return degree;
	}

	public String getDegreeString() {
		return degreeString;
	}

	public String getDescript() {
		return descript;
	}

	public String getHuanxin() {
		return huanxin;
	}

	public int getId() {
		// A positive consultId wins, otherwise id is returned: with the default consultId -1 and
		// id 7 this gives 7, and with consultId 12 it gives 12. setId changes only id, so it has
		// no visible effect once consultId is positive.
		return consultId <= 0 ? id : consultId;
	}
	
	public String getLatitude() {
		return latitude;
	}

	public String getLogo() {
		return logo;
	}

	public String getLongitude() {
		return longitude;
	}

	public int getLtype() {
		return ltype;
	}

	public String getMobile() {
		return mobile;
	}

	public String getRealName() {
		return realName;
	}

	public int getSex() {
		return sex;
	}

	public int getStarLevel() {
		return starLevel;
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
	public int getWorkStatus() {
		return workStatus;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAge(int age) {
		this.age = age;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}
	
	public void setDegreeString(String degreeString) {
		this.degreeString = degreeString;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public void setHuanxin(String huanxin) {
		this.huanxin = huanxin;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLtype(int ltype) {
		this.ltype = ltype;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setStarLevel(int starLevel) {
		this.starLevel = starLevel;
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
	
	public void setWorkStatus(int workStatus) {
		this.workStatus = workStatus;
	}
	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here is the wire format that the Parcel constructor depends on; consultId is
	 * included so getId gives the same result after unparcelling.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(logo);
		dest.writeInt(sex);
		dest.writeString(degree);
		dest.writeString(degreeString);
		dest.writeInt(age);
		dest.writeString(company);
		dest.writeString(realName);
		dest.writeString(brief);
		dest.writeString(mobile);
		dest.writeInt(consultId);
		dest.writeString(huanxin);
		dest.writeString(descript);
		dest.writeString(area);
		dest.writeString(title);
		dest.writeString(types);
		dest.writeInt(type);
		dest.writeString(address);
		dest.writeString(longitude);
		dest.writeString(latitude);
		dest.writeInt(ltype);
		dest.writeInt(workStatus);
		dest.writeInt(starLevel);
	}

	/**
	 * Android finds this field by its name to rebuild instances from a Parcel, so it must stay
	 * public, static and named CREATOR.
	 */
	public static final Parcelable.Creator<ConsultEntity> CREATOR = new Parcelable.Creator<ConsultEntity>() {

		@Override
		public ConsultEntity createFromParcel(Parcel source) {
			return new ConsultEntity(source);
		}

		@Override
		public ConsultEntity[] newArray(int size) {
			return new ConsultEntity[size];
		}

	};

}
