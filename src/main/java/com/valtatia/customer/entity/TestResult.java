/*
 * A test result that Gson fills from resultId and reportUrl and that travels between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle only those two
 * fields, so question is null on the receiving side.
 */
package com.valtatia.customer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestResult extends BaseEntity implements Parcelable {
	public static final Creator<TestResult> CREATOR = new Creator<TestResult>() {

		@Override
		public TestResult createFromParcel(Parcel source) {
			return new TestResult(source);
		}

		@Override
		public TestResult[] newArray(int size) {
			return new TestResult[size];
		}
	};

	@Expose(serialize = false, deserialize = false)
	private String question;

	@SerializedName("resultId")
	private long resultId;

	@SerializedName("reportUrl")
	private String reportUrl;

	public TestResult() {
	}
	
	/**
	 * Reads in the order writeToParcel wrote, resultId and then reportUrl. Changing either side
	 * alone shifts every read that follows.
	 */
	TestResult(Parcel in) {
		this.resultId = in.readLong();
		this.reportUrl = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getQuestion() {
		return question;
	}

	public String getReportUrl() {
		return reportUrl;
	}

	public long getResultId() {
		return resultId;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(resultId);
		dest.writeString(reportUrl);
	}

}
