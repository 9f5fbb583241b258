/*
 * A user's evaluation of a consultant, read from JSON by Gson and saved by xUtils in table
 * evaluate, with the field names doubling as column names. The ratings are plain ints, so no range
 * is checked here. The content and the creation time are kept as the strings received.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "evaluate")
public class EvaluateEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * Key comes from the server JSON; NoAutoIncrement makes xUtils store the given value instead
	 * of generating one, so saving two rows with the same id makes them collide.
	 */
	@Id
	@NoAutoIncrement
	@SerializedName("id")
	private int id;
	@Column(column = "consultAdvice")
	@SerializedName("consultAdvice")
	private int consultAdvice;
	@Column(column = "consultAttitude")
	@SerializedName("consultAttitude")
	private int consultAttitude;
	/**
	 * Holds the consultant's id, which links this row to a ConsultEntity.
	 */
	@Column(column = "consultId")
	@SerializedName("consultId")
	private int consultId;
	@Column(column = "content")
	@SerializedName("content")
	private String content;
	/**
	 * Kept as the text received, so sorting on it is by string order rather than by time.
	 */
	@Column(column = "createTime")
	@SerializedName("createTime")
	private String createTime;
	@Column(column = "overall")
	@SerializedName("overall")
	private int overall;
	@Column(column = "userMobile")
	@SerializedName("userMobile")
	private String userMobile;

	public int getConsultAdvice() {
		return consultAdvice;
	}

	public int getConsultAttitude() {
		return consultAttitude;
	}

	public int getConsultId() {
		return consultId;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getId() {
		return id;
	}

	public int getOverall() {
		return overall;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setConsultAdvice(int consultAdvice) {
		this.consultAdvice = consultAdvice;
	}

	public void setConsultAttitude(int consultAttitude) {
		this.consultAttitude = consultAttitude;
	}

	public void setConsultId(int consultId) {
		this.consultId = consultId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOverall(int overall) {
		this.overall = overall;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
	
}
