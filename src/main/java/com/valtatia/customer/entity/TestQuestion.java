/*
 * One test question from Gson with its options list and scale id, plus userSelect, which holds the
 * chosen TestAnswer. Sorting a list of these with Collections.sort orders it by answerId.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TestQuestion extends BaseEntity implements Comparable<TestQuestion> {
	@SerializedName("answerId")
	private int answerId;

	@SerializedName("id")
	private long id;

	@SerializedName("options")
	private ArrayList<TestAnswer> options;

	@SerializedName("question")
	private String question;

	@SerializedName("scaleId")
	private long scaleId;

	@Expose(deserialize = false, serialize = false)
	private TestAnswer userSelect;

	@Override
	public int compareTo(TestQuestion another) {
		// Returns the difference of the two answerIds, so 3 against 5 gives -2 and the lower
		// answerId sorts first. Equal ids give 0.
		return answerId - another.answerId;
	}

	public int getAnswerId() {
		return answerId;
	}

	public long getId() {
		return id;
	}

	public ArrayList<TestAnswer> getOptions() {
		return options;
	}

	public String getQuestion() {
		return question;
	}

	public long getScaleId() {
		return scaleId;
	}

	public TestAnswer getUserSelect() {
		return userSelect;
	}

	public void setUserSelect(TestAnswer userSelect) {
		this.userSelect = userSelect;
	}

}
