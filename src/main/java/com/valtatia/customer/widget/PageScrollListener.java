/*
 * Scroll listener for the question list adapter. It fires the list's first-item and last-item
 * callbacks once per arrival at an edge. It also disables the adapter while a touch scroll is
 * under way and clears the scroll state when scrolling stops. A ResumeAutoScrollRunnable
 * re-enables the adapter 500 ms after scrolling stops.
 */
package com.valtatia.customer.widget;

import android.os.Handler;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class PageScrollListener implements OnScrollListener {
	final QuestionListAdapter owner;
	private boolean atTop;
	private boolean atBottom;

	PageScrollListener(QuestionListAdapter owner) {
		this.owner = owner;
		this.atTop = false;
		this.atBottom = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	    int totalItemCount) {
		// Hysteresis: onFirstListItem fires once on reaching item 0, and is re-armed only when the
		// first visible item becomes exactly 1.
		if (atTop) {
			if (firstVisibleItem == 1) {
				atTop = false;
			}
		}
		else {
			if (firstVisibleItem == 0) {
				atTop = true;
				owner.listView.onFirstListItem();
			}
		}

		if (atBottom) {
			// The bottom works the same way. With 20 items and 8 visible, reaching first item 12
			// fires the callback, and the flag re-arms when the first item is 11.
			if (firstVisibleItem + visibleItemCount == totalItemCount - 1) atBottom = false;
		}
		else {
			if (firstVisibleItem + visibleItemCount >= totalItemCount) {
				atBottom = true;
				owner.listView.onLastListItem();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The adapter is disabled only during a touch scroll; flings and idle leave it enabled
		// here.
		owner.setEnabled(scrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		if (owner.closeOnTouchScroll && scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			owner.closeOpenedItems();
		}

		if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			owner.scrolling = true;
			owner.setEnabled(false);
		}

		// This runs once scrolling has stopped: the scroll flags and down position are cleared,
		// and the adapter is enabled again after 500 ms.
		if (scrollState != OnScrollListener.SCROLL_STATE_FLING
				&& scrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			owner.scrolling = false;
			owner.downPosition = -1;
			owner.listView.resetScrolling();
			new Handler().postDelayed(new ResumeAutoScrollRunnable(this), 500);
		}

	}
}
