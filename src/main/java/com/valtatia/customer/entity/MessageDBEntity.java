/*
 * Local database row for one chat message, which xUtils stores in the MessageDBEntity table keyed
 * by messageId. consultId and questionId are strings of the same form as the keys of
 * ConsultDBEntity and QuestionDBEntity. createTime is a long, and isNew starts as false. The class
 * has only plain accessors, with no logic.
 */
package com.valtatia.customer.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "MessageDBEntity")
public class MessageDBEntity extends BaseEntity {
	private static final long serialVersionUID = 434011085223503809L;
	/**
	 * With NoAutoIncrement, the caller must set the message id before the row is saved.
	 */
	@Id(column = "messageId")
	@NoAutoIncrement
	private String messageId;
	/**
	 * direct and type are stored as plain ints, and nothing here interprets their values.
	 */
	@Column(column = "direct")
	private int direct;
	@Column(column = "type")
	private int type;
	@Column(column = "isNew")
	private boolean isNew = false;
	@Column(column = "createTime")
	private long createTime;
	@Column(column = "consultId")
	private String consultId;
	@Column(column = "questionId")
	private String questionId;

	public String getConsultId() {
		return consultId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getDirect() {
		return direct;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getQuestionId() {
		return questionId;
	}

	public int getType() {
		return type;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setConsultId(String consultId) {
		this.consultId = consultId;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDirect(int direct) {
		this.direct = direct;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setType(int type) {
		this.type = type;
	}

}
