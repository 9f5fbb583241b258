/*
 * Keeps scrap views for a spinner, keyed by position. Views are added one per index, and each is
 * handed out once. clear() detaches every view still held through the owner.
 */
package com.valtatia.customer.widget;

import android.util.SparseArray;
import android.view.View;

class SpinnerRecycler {
	final TosAbsSpinner owner;

	SpinnerRecycler(TosAbsSpinner owner) {
		this.owner = owner;
		this.views = new SparseArray<View>();
	}

	private SparseArray<View> views;

	/**
	 * A view that is found is removed from the map, so a second call for the same position returns
	 * null.
	 */
	View getScrapView(int position) {
		View scrap = views.get(position);
		if (scrap != null) {
			views.delete(position);
		}
		return scrap;
	}

	/**
	 * Asks the owner to remove each stored view as a detached child, then empties the map.
	 */
	void clear() {
		SparseArray<View> scraps = this.views;
		final int scrapCount = scraps.size();
		for (int i = 0; i < scrapCount; i++) {
			final View scrap = scraps.valueAt(i);
			if (scrap != null) {
				owner.removeDetachedView(scrap, true);
			}
		}
		scraps.clear();
	}

	public void addScrapView(int index, View view) {
		// Putting a view at an index already in use replaces the view stored there.
		views.put(index, view);
	}
}
