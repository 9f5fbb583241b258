package com.valtatia.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List whose rows open sideways. A row is a layout with the back view as its first child and the
 * front view as its last child, drawn over it. A horizontal swipe moves the front to the left and
 * shows the back's buttons; a tap on the front closes an open row or calls the adapter's
 * RatingListener.onItemDetail. One row is open at a time.
 */
public class SwipeListView extends ListView {

	private final int touchSlop;
	private RatingListener listener;
	private float downX;
	private float downY;
	private int downPosition = INVALID_POSITION;
	private View downFront;
	private View openedFront;
	private boolean swiping;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// The adapter takes the row callbacks when it implements them, as MyFellowListAdapter does.
		listener = adapter instanceof RatingListener ? (RatingListener) adapter : null;
	}

	/** Slides the front view of the row at the adapter position back over its back view. */
	public void closeItem(int position) {
		View front = getFrontView(position);
		if (front != null) {
			front.animate().translationX(0);
		}
		if (front == openedFront) {
			openedFront = null;
		}
	}

	/** Puts the front view of the row at the adapter position back in place at once. */
	public void resetItem(int position) {
		View front = getFrontView(position);
		if (front != null) {
			front.animate().cancel();
			front.setTranslationX(0);
		}
		if (front == openedFront) {
			openedFront = null;
		}
	}

	private View getFrontView(int position) {
		View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
		if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
			return ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1);
		}
		return null;
	}

	/** How far the front moves: from the left edge of the back's left-most child to its end. */
	private float getOpenWidth(View front) {
		View back = ((ViewGroup) front.getParent()).getChildAt(0);
		int left = back.getWidth();
		if (back instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) back).getChildCount(); i++) {
				View child = ((ViewGroup) back).getChildAt(i);
				if (child.getVisibility() == VISIBLE) {
					left = Math.min(left, child.getLeft());
				}
			}
		}
		return left > 0 && left < back.getWidth() ? back.getWidth() - left : front.getWidth() / 3f;
	}

	private void closeOpened() {
		openedFront.animate().translationX(0);
		openedFront = null;
	}

	private boolean startSwipe(MotionEvent event) {
		float dx = Math.abs(event.getX() - downX);
		float dy = Math.abs(event.getY() - downY);
		if (!swiping && downFront != null && dx > touchSlop && dx > dy) {
			swiping = true;
			// Keeps an enclosing PullToRefreshView from taking the gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (!swiping && dy > touchSlop && openedFront != null) {
			// Scrolling the list closes the open row before its view is reused.
			closeOpened();
		}
		return swiping;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			swiping = false;
			downPosition = pointToPosition((int) downX, (int) downY);
			downFront = downPosition == INVALID_POSITION ? null
					: getFrontView(downPosition - getHeaderViewsCount());
			if (openedFront != null && openedFront != downFront) {
				closeOpened();
			}
			// A closed row takes the whole gesture, so the buttons under its front can't be
			// pressed.
			boolean intercepted = super.onInterceptTouchEvent(event);
			return intercepted || downFront != null && downFront.getTranslationX() == 0;
		} else if (action == MotionEvent.ACTION_MOVE && startSwipe(event)) {
			return true;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (!swiping) {
			if (action == MotionEvent.ACTION_MOVE && startSwipe(event)) {
				// The list stops its own press and scroll handling for this gesture.
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			} else {
				if (action == MotionEvent.ACTION_UP && downFront != null
						&& Math.abs(event.getX() - downX) < touchSlop
						&& Math.abs(event.getY() - downY) < touchSlop) {
					if (downFront == openedFront) {
						closeOpened();
					} else if (listener != null) {
						listener.onItemDetail(downPosition - getHeaderViewsCount());
					}
				}
				return super.onTouchEvent(event);
			}
		}
		float openWidth = getOpenWidth(downFront);
		float start = downFront == openedFront ? -openWidth : 0;
		float x = Math.max(-openWidth, Math.min(0, start + event.getX() - downX));
		if (action == MotionEvent.ACTION_MOVE) {
			downFront.setTranslationX(x);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Released past half way the row stays open, otherwise it closes.
			boolean open = x < -openWidth / 2;
			downFront.animate().translationX(open ? -openWidth : 0);
			openedFront = open ? downFront : null;
			swiping = false;
		}
		return true;
	}
}
