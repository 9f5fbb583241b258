/*
 * Local database row for one question, which xUtils keeps in the QuestionDBEntity table keyed by
 * questionId. It combines the question itself (description, age, category, gender, marital flag),
 * a copy of the assigned consult's profile, and chat summary fields. QuestionEntity.convert fills
 * in the question fields from server data. compareTo orders rows by last message time,
 * createQuestionMsg renders the question as text using the category list from IllnessAndAgeEntity,
 * and isSaveConsultInfo reports whether the consult profile is complete.
 */
package com.valtatia.customer.entity;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.valtatia.customer.R;

@Table(name = "QuestionDBEntity")
public class QuestionDBEntity extends BaseEntity implements Comparable<QuestionDBEntity>{
	private static final long serialVersionUID = -9091765842870578492L;

	/**
	 * Key supplied by the caller. QuestionEntity.convert stores the server's numeric id here as
	 * text.
	 */
	@Id(column = "questionId")
	@NoAutoIncrement
	private String questionId;
	@Column(column = "description")
	private String description;
	@Column(column = "age")
	private int age;
	@Column(column = "isFree")
	private int isFree;
	/**
	 * Holds a category id, which createQuestionMsg matches against IllnessEntity.getId.
	 */
	@Column(column = "cagegory")
	private int cagegory;
	/**
	 * In createQuestionMsg, 0 renders as the single string and any other value as the married
	 * string.
	 */
	@Column(column = "isSingle")
	private int isSingle;
	@Column(column = "consultId")
	private String consultId;
	/**
	 * In createQuestionMsg, 0 renders as the man string and any other value as the woman string.
	 */
	@Column(column = "gander")
	private int gander;
	@Column(column = "consultHXId")
	private String consultHXId;
	@Column(column = "consultDescription")
	private String consultDescription;
	@Column(column = "consultLogo")
	private String consultLogo;
	@Column(column = "consultName")
	private String consultName;
	@Column(column = "consultDegree")
	private String consultDegree;
	/**
	 * A newly built object starts with times 1, and with state, receiveCount, qType and createTime
	 * all 0. QuestionEntity.convert overwrites createTime only when the date parses.
	 */
	@Column(column = "times")
	private int times = 1;
	@Column(column = "lastMessageText")
	private String lastMessageText;
	@Column(column = "lastMessageId")
	private String lastMessageId;
	@Column(column = "newMessageCount")
	private int newMessageCount;
	@Column(column = "createTime")
	private long createTime = 0;
	@Column(column = "lastMessageTime")
	private long lastMessageTime;
	@Column(column = "isEvaluate")
	private boolean isEvaluate = false;
	@Column(column = "orderId")
	private long orderId;
	@Column(column = "state")
	private int state = 0;
	@Column(column = "receiveCount")
	private int receiveCount = 0;
	@Column(column = "qType")
	private int qType = 0;

	// newest last message first
	@Override
	public int compareTo(QuestionDBEntity other) {
		// Returns only the sign of the difference, instead of casting the long to int, which would
		// drop its high bits. Example: this at 200 and other at 100 gives diff 100 and a result of
		// -1, so this sorts before other.
		long diff = this.lastMessageTime - other.lastMessageTime;
		return -(diff > 0L ? 1 : diff < 0L ? -1 : 0);
	}

	/**
	 * Builds the question summary: gender, age, marital status, category name and description.
	 */
	public String createQuestionMsg(Context context) {
		// Each call re-reads and re-parses the cached JSON, and that call also rewrites the
		// ask_max_times preference.
		IllnessAndAgeEntity types = IllnessAndAgeEntity.getFromFile();
		StringBuilder sb = new StringBuilder();
		sb.append(gander == 0 ? context.getString(R.string.man) : context.getString(R.string.woman));
		sb.append(' ');
		sb.append(age);
		sb.append(' ');
		sb.append(isSingle == 0 ? context.getString(R.string.single) : context.getString(R.string.married));
		sb.append(' ');
		// Linear search that takes the first category whose id equals cagegory. When none matches,
		// nothing is appended and the line ends after the trailing space. Example: gander 0, age
		// 30, isSingle 1 and a matching category named X give the man string, 30, the married
		// string and X, followed by a newline and the description.
		for (IllnessEntity tmp : types.getTypeList()) {
			if (cagegory == tmp.getId()) {
				sb.append(tmp.getName());
				break;
			}
		}
		sb.append('\n');
		sb.append(description);
		return sb.toString();
	}

	public int getAge() {
		return age;
	}

	public int getCagegory() {
		return cagegory;
	}

	public String getConsultDegree() {
		return consultDegree;
	}

	public String getConsultDescription() {
		return consultDescription;
	}

	public String getConsultHXId() {
		return consultHXId;
	}

	public String getConsultId() {
		return consultId;
	}

	public String getConsultLogo() {
		return consultLogo;
	}

	public String getConsultName() {
		return consultName;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDescription() {
		return description;
	}

	public int getGander() {
		return gander;
	}

	public int getIsFree() {
		return isFree;
	}

	public int getIsSingle() {
		return isSingle;
	}

	public String getLastMessageId() {
		return lastMessageId;
	}

	public String getLastMessageText() {
		return lastMessageText;
	}

	public long getLastMessageTime() {
		return lastMessageTime;
	}

	public int getNewMessageCount() {
		return newMessageCount;
	}

	public long getOrderId() {
		return orderId;
	}

	public String getQuestionId() {
		return questionId;
	}

	public int getReceiveCount() {
		return receiveCount;
	}

	public int getState() {
		return state;
	}

	public int getTimes() {
		return times;
	}

	public int getqType() {
		return qType;
	}

	public boolean isEvaluate() {
		return isEvaluate;
	}
	
	/**
	 * True only when consultName, consultDegree, consultLogo and consultDescription are all
	 * non-empty. A single null or empty field makes it false.
	 */
	public boolean isSaveConsultInfo(){
		return !(TextUtils.isEmpty(this.consultName) || TextUtils.isEmpty(this.consultDegree) || 
				TextUtils.isEmpty(this.consultLogo) || TextUtils.isEmpty(this.consultDescription));
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setCagegory(int cagegory) {
		this.cagegory = cagegory;
	}

	public void setConsultDegree(String consultDegree) {
		this.consultDegree = consultDegree;
	}

	public void setConsultDescription(String consultDescription) {
		this.consultDescription = consultDescription;
	}

	public void setConsultHXId(String consultHXId) {
		this.consultHXId = consultHXId;
	}

	public void setConsultId(String consultId) {
		this.consultId = consultId;
	}

	public void setConsultLogo(String consultLogo) {
		this.consultLogo = consultLogo;
	}

	public void setConsultName(String consultName) {
		this.consultName = consultName;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEvaluate(boolean isEvaluate) {
		this.isEvaluate = isEvaluate;
	}

	public void setGander(int gander) {
		this.gander = gander;
	}

	public void setIsFree(int isFree) {
		this.isFree = isFree;
	}

	public void setIsSingle(int isSingle) {
		this.isSingle = isSingle;
	}

	public void setLastMessageId(String lastMessageId) {
		this.lastMessageId = lastMessageId;
	}

	public void setLastMessageText(String lastMessageText) {
		this.lastMessageText = lastMessageText;
	}

	public void setLastMessageTime(long lastMessageTime) {
		this.lastMessageTime = lastMessageTime;
	}

	public void setNewMessageCount(int newMessageCount) {
		this.newMessageCount = newMessageCount;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setReceiveCount(int receiveCount) {
		this.receiveCount = receiveCount;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public void setqType(int qType) {
		this.qType = qType;
	}
}
