package com.valtatia.customer.widget;

/**
 * Row callbacks of a SwipeListView, taken from the list's adapter when the adapter implements
 * this. SwipeListView calls onItemDetail when a row's front view is tapped; the other callbacks
 * are part of the listener's shape and are not called by the list.
 */
public interface RatingListener {
	void onRatingStart();

	void onRatingFlagged(int index, boolean userTriggered);

	void onRatingChanged(int index, float oldMark);

	void onRatingReset();

	void onRatingSet(int index, boolean userTriggered);

	void onRatingUpdated(int index, int rating, boolean userTriggered);

	void onItemDetail(int listPostion);

	void onRatingSelected(int index);

	void onRatingMarked(int index, boolean userTriggered);

	void onRatingValues(int[] ratingValues);

	void onRatingStop();

	void onRatingToggled(int index, boolean checked);

	void onRatingDone();

	void onRatingClear();

	int getRatingValue(int index);
}
