/*
 * Local database row for one consult conversation, which xUtils keeps in the ConsultDBEntity table
 * keyed by consultId. It holds display data (name, logo), a chat id, and a copy of the latest
 * message's id, text and time along with an unread counter. It has only plain getters and setters,
 * with no logic.
 */
package com.valtatia.customer.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "ConsultDBEntity")
public class ConsultDBEntity extends BaseEntity {
	private static final long serialVersionUID = 434011085223503809L;
	/**
	 * The key is a string the caller supplies, and NoAutoIncrement means it must be set before the
	 * row is saved.
	 */
	@Id(column = "consultId")
	@NoAutoIncrement
	private String consultId;
	@Column(column = "name")
	private String name;
	/**
	 * A new instance starts with times at 1 and state at 0. These defaults last only until a
	 * setter or a loaded row replaces them.
	 */
	@Column(column = "times")
	private int times = 1;
	@Column(column = "consultHXId")
	private String consultHXId;
	@Column(column = "logo")
	private String logo;
	@Column(column = "lastMessageText")
	private String lastMessageText;
	@Column(column = "lastMessageId")
	private String lastMessageId;
	/**
	 * Nothing in this class increments or resets the unread counter, so callers keep it current
	 * through setNewMessageCount.
	 */
	@Column(column = "newMessageCount")
	private int newMessageCount;
	@Column(column = "state")
	private int state = 0;
	@Column(column = "lastMessageTime")
	private long lastMessageTime;

	public String getConsultHXId() {
		return consultHXId;
	}

	public String getConsultId() {
		return consultId;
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

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public int getNewMessageCount() {
		return newMessageCount;
	}

	public int getState() {
		return state;
	}

	public int getTimes() {
		return times;
	}

	public void setConsultHXId(String consultHXId) {
		this.consultHXId = consultHXId;
	}

	public void setConsultId(String consultId) {
		this.consultId = consultId;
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

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNewMessageCount(int newMessageCount) {
		this.newMessageCount = newMessageCount;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTimes(int times) {
		this.times = times;
	}
}
