/*
 * Plain holder for a rating of an answer to a question, with no table or JSON mapping; the
 * Deprecated annotation flags every use of it.
 */
package com.valtatia.customer.entity;

/**
 * 评价信息
 */
@Deprecated
public class PostAnswer {
	
	private long answerID;
	private int mark;
	private long questionID;
	private double time;
	
	public long getAnswerID() {
		return answerID;
	}
	public int getMark() {
		return mark;
	}
	public long getQuestionID() {
		return questionID;
	}
	public double getTime() {
		return time;
	}
	public void setAnswerID(long answerID) {
		this.answerID = answerID;
	}
	public void setMark(int mark) {
		this.mark = mark;
	}
	public void setQuestionID(long questionID) {
		this.questionID = questionID;
	}
	public void setTime(double time) {
		this.time = time;
	}

}
