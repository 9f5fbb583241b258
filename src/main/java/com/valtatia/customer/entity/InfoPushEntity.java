/*
 * A locally stored record of a received information push, saved by xUtils in table InfoPushEntity.
 * It has no Gson mapping and keeps only a title and the time it was received.
 */
package com.valtatia.customer.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "InfoPushEntity")
public class InfoPushEntity extends BaseEntity {
	/**
	 * No NoAutoIncrement annotation here, so xUtils lets the database assign this long key when a
	 * row is saved.
	 */
	@Id(column = "Id")
	private long Id;
	@Column(column = "receiveTime")
	private long receiveTime;
	@Column(column = "title")
	private String title;

	public long getId() {
		return Id;
	}

	public long getReceiveTime() {
		return receiveTime;
	}

	public String getTitle() {
		return title;
	}

	public void setId(long id) {
		Id = id;
	}

	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
