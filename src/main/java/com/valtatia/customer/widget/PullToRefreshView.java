package com.valtatia.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Vertical container around a list or scroll view. Pulling down while the content is at its top
 * shows a header and, once released past the header's height, calls onHeaderRefresh; pulling up
 * at its bottom does the same with a footer and onFooterRefresh. The header sits above the top
 * edge and the footer below the bottom edge; the container scrolls itself to show them.
 */
public class PullToRefreshView extends LinearLayout {

	private static final int NONE = 0;
	private static final int HEADER = 1;
	private static final int FOOTER = 2;

	private final int barHeight;
	private final int touchSlop;
	private final View headerView;
	private final View footerView;
	private final TextView headerText;
	private final TextView footerText;
	private final ProgressBar headerProgress;
	private final ProgressBar footerProgress;

	private HeaderRefreshListener headerListener;
	private FooterRefreshListener footerListener;
	private boolean pullDown = true;
	private boolean pullUp = true;
	private String lastUpdated;

	/** Which bar is being dragged, and which one is refreshing (NONE, HEADER or FOOTER). */
	private int dragging = NONE;
	private int refreshing = NONE;
	private float lastX;
	private float lastY;
	private float pulled;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		barHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerText = new TextView(context);
		headerView = createBar(context, headerProgress, headerText);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerText = new TextView(context);
		footerView = createBar(context, footerProgress, footerText);
		// The negative margins keep both bars out of the visible area without taking height from
		// the content.
		LayoutParams headerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
		headerParams.topMargin = -barHeight;
		addView(headerView, 0, headerParams);
		updateBars();
	}

	private View createBar(Context context, ProgressBar progress, TextView text) {
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER);
		bar.addView(progress);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(13);
		text.setPadding(barHeight / 6, 0, 0, 0);
		bar.addView(text);
		return bar;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutParams footerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
		footerParams.bottomMargin = -barHeight;
		addView(footerView, footerParams);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Views added later (the screens add their empty view to the list's parent) go before the
		// footer, so that the footer stays below the bottom edge.
		if (index < 0 && child != footerView && footerView.getParent() == this) {
			index = indexOfChild(footerView);
		}
		super.addView(child, index, params);
	}

	public void setOnHeaderRefreshListener(HeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(FooterRefreshListener listener) {
		footerListener = listener;
	}

	public void setPullDown(boolean enabled) {
		pullDown = enabled;
	}

	public void setPullUp(boolean enabled) {
		pullUp = enabled;
	}

	/**
	 * Shows the header as refreshing and calls onHeaderRefresh at once, whether or not pulling
	 * down is enabled.
	 */
	public void headerRefreshing() {
		refreshing = HEADER;
		scrollTo(0, -barHeight);
		updateBars();
		if (headerListener != null) {
			headerListener.onHeaderRefresh(this);
		}
	}

	private void footerRefreshing() {
		refreshing = FOOTER;
		scrollTo(0, barHeight);
		updateBars();
		if (footerListener != null) {
			footerListener.onFooterRefresh(this);
		}
	}

	public void onHeaderRefreshComplete() {
		finish(HEADER);
	}

	/**
	 * Ends the header refresh and shows text (the time of the update) under the header's status.
	 */
	public void onHeaderRefreshComplete(String text) {
		lastUpdated = text;
		finish(HEADER);
	}

	public void onFooterRefreshComplete() {
		finish(FOOTER);
	}

	private void finish(int bar) {
		if (refreshing == bar) {
			refreshing = NONE;
			if (dragging == NONE) {
				scrollTo(0, 0);
			}
		}
		updateBars();
	}

	private void updateBars() {
		String status;
		if (refreshing == HEADER) {
			status = "正在刷新...";
		} else {
			status = -getScrollY() >= barHeight ? "松开刷新" : "下拉刷新";
		}
		headerText.setText(lastUpdated == null ? status : status + "\n" + lastUpdated);
		headerProgress.setVisibility(refreshing == HEADER ? VISIBLE : GONE);
		if (refreshing == FOOTER) {
			footerText.setText("正在加载...");
		} else {
			footerText.setText(getScrollY() >= barHeight ? "松开加载更多" : "上拉加载更多");
		}
		footerProgress.setVisibility(refreshing == FOOTER ? VISIBLE : GONE);
	}

	/** The first visible child between the bars: the list, or its empty view while that shows. */
	private View getContentView() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != headerView && child != footerView && child.getVisibility() == VISIBLE) {
				return child;
			}
		}
		return null;
	}

	/** Starts a drag when the move is vertical and the content can't scroll that way itself. */
	private boolean startDrag(MotionEvent event) {
		float dx = event.getX() - lastX;
		float dy = event.getY() - lastY;
		if (refreshing != NONE || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
			return false;
		}
		View content = getContentView();
		if (dy > 0 && pullDown && (content == null || !content.canScrollVertically(-1))) {
			dragging = HEADER;
		} else if (dy < 0 && pullUp && (content == null || !content.canScrollVertically(1))) {
			dragging = FOOTER;
		} else {
			return false;
		}
		lastY = event.getY();
		pulled = getScrollY();
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				dragging = NONE;
				return false;
			case MotionEvent.ACTION_MOVE:
				return dragging != NONE || startDrag(event);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				dragging = NONE;
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragging == NONE && !startDrag(event)) {
					break;
				}
				// Half the finger's movement, so the bar follows with some resistance.
				pulled -= (event.getY() - lastY) / 2;
				lastY = event.getY();
				pulled = dragging == HEADER ? Math.min(0, pulled) : Math.max(0, pulled);
				scrollTo(0, (int) pulled);
				updateBars();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				int released = dragging;
				dragging = NONE;
				if (released == HEADER && -getScrollY() >= barHeight) {
					headerRefreshing();
				} else if (released == FOOTER && getScrollY() >= barHeight) {
					footerRefreshing();
				} else if (released != NONE) {
					scrollTo(0, 0);
					updateBars();
				}
				break;
		}
		return true;
	}
}
