package com.valtatia.customer.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@Deprecated
public class TestQuWerCePingResultPackageEntity extends BaseEntity {

	private static final long serialVersionUID = 1558853659170205628L;
	
	String myAnswer;
	
	private ArrayList<TestQuWeiCePingResultEntity> results;
	
	private String typeName;

	public String getMyAnswer() {
		return myAnswer;
	}

	public ArrayList<TestQuWeiCePingResultEntity> getResults() {
		return results;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setMyAnswer(String myAnswer) {
		this.myAnswer = myAnswer;
	}

	public void setResults(ArrayList<TestQuWeiCePingResultEntity> results) {
		this.results = results;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	
	public void sort() {
		// Sorts results in place. The comparator orders an entry whose answerCode equals myAnswer
		// (case-sensitive) first, otherwise it compares answerCodes ignoring case.
		// results and every answerCode must be non-null.
		Collections.sort(results, new Comparator<TestQuWeiCePingResultEntity>() {

			@Override
			public int compare(TestQuWeiCePingResultEntity lhs,
					TestQuWeiCePingResultEntity rhs) {
				if (lhs.getAnswerCode().equals(myAnswer)) 
					return rhs.getAnswerCode().equals(myAnswer) ? 0 : -1;
				if (rhs.getAnswerCode().equals(myAnswer))
					return 1;
				return lhs.getAnswerCode().compareToIgnoreCase(rhs.getAnswerCode());
			}
		});
	}
	
	
}
