/*
 * A per-article state row stored by xUtils in table InfoReadTag and keyed by the article's id, so
 * each article has at most one row.
 */
package com.valtatia.customer.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "InfoReadTag")
public class InfoReadTag extends BaseEntity {
	/**
	 * Column id holds the article's id itself; NoAutoIncrement makes xUtils use it as given
	 * instead of generating a key.
	 */
	@Id(column = "id")
	@NoAutoIncrement
	private long infoId;
	@Column(column = "state")
	private int state = 1;

	public InfoReadTag() {
	}

	public InfoReadTag(long infoId) {
		this.infoId = infoId;
	}

	public long getInfoId() {
		return infoId;
	}

	public int getState() {
		return state;
	}

	public void setInfoId(long infoId) {
		this.infoId = infoId;
	}

	public void setState(int state) {
		this.state = state;
	}

}
