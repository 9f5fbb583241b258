/*
 * Pairs a view with a list position so that sorting orders them by position.
 */
package com.valtatia.customer.widget;

import android.view.View;

class IndexedView implements Comparable {
	final QuestionListAdapter owner;
	public int position;
	public View view;

	public IndexedView(QuestionListAdapter owner, int position, View view) {
		this.owner = owner;
		this.position = position;
		this.view = view;
	}

	public int compareByIndex(IndexedView other) {
		// Sorts in descending order. Comparing position 2 against 5 gives 5 - 2 = 3, so 2 sorts
		// after 5.
		return other.position - this.position;
	}

	@Override
	public int compareTo(Object another) {
		return compareByIndex((IndexedView) another);
	}
}
