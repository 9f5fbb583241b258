/*
 * Vertical picker that stacks the adapter's rows around a middle slot and moves them all by
 * changing one pixel value, scrollOffset. A drag changes scrollOffset directly; on release a fast
 * enough motion starts a Scroller fling whose frames run through WheelScrollTask and scrollStep,
 * and a slow one snaps at once. Each fling or snap ends in snap, which rounds to the nearest row,
 * stores selectedPosition, clicks if it changed and tells the listener. itemHeight comes from
 * measuring the rows, and scrollOffset is reset to selectedPosition * itemHeight whenever the
 * height, the rows or the selection change. With scroll cycle on, offsets are unbounded and
 * positions wrap modulo the row count.
 */
package com.valtatia.customer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * Vertical wheel: the rows are stacked with the selected one in the middle. Dragging and flinging
 * move them; when the motion ends the wheel snaps to the nearest row and tells its listener.
 * With scroll cycle on, the last row is followed by the first again.
 */
public class WheelView extends WheelPicker {

	/**
	 * Rows shown when the height is not fixed by the layout.
	 */
	private static final int VISIBLE_ROWS = 5;

	/**
	 * Height of the tallest row, set in onMeasure. It stays 0 before the first measure or with no
	 * rows, and then touch and snap do nothing.
	 */
	private int itemHeight = 0;
	/**
	 * Pixels scrolled: row i is centred when scrollOffset is i * itemHeight.
	 */
	private int scrollOffset = 0;
	/**
	 * When true, clamp leaves offsets unbounded and placeRows wraps each row's distance around the
	 * total height of all rows.
	 */
	private boolean scrollCycle = false;
	private WheelListener listener;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	/**
	 * One runnable is reused for every frame, so removeCallbacks on ACTION_DOWN drops whichever
	 * frame is still pending.
	 */
	private WheelScrollTask scrollTask = new WheelScrollTask(this);
	private float lastY;
	private int minFlingVelocity;
	/**
	 * Draws the two lines above and below the middle slot.
	 */
	private Paint linePaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
		linePaint.setColor(Color.LTGRAY);
		setWillNotDraw(false);
	}

	/**
	 * The listener is called from snap each time the wheel settles after a touch, whether it was
	 * flung or only dragged.
	 */
	public void setOnEndFlingListener(WheelListener listener) {
		this.listener = listener;
	}

	public void setScrollCycle(boolean scrollCycle) {
		this.scrollCycle = scrollCycle;
	}

	@Override
	public void setSelection(int position) {
		// Stops a running fling. A frame that is still posted then finds the scroller finished and
		// snaps at the new offset.
		scroller.forceFinished(true);
		// While itemHeight is still 0 this gives 0; onMeasure recomputes the offset from
		// selectedPosition once the rows are measured.
		scrollOffset = position * itemHeight;
		super.setSelection(position);
	}

	@Override
	void reloadItems() {
		super.reloadItems();
		// Follows the selection after the reload has clamped it. For example, selection 7 with 5
		// rows becomes 4, so the offset becomes 4 * itemHeight.
		scrollOffset = selectedPosition * itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// With an unspecified width each row measures at its own width; otherwise every row is
		// forced to exactly the given width.
		int rowWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0 : width;
		int maxRowWidth = 0;
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(rowWidth == 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
					: MeasureSpec.makeMeasureSpec(rowWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			maxRowWidth = Math.max(maxRowWidth, child.getMeasuredWidth());
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		if (rowHeight != itemHeight) {
			itemHeight = rowHeight;
			// Keeps the selected row centred when the row height changes. For example, selection 2
			// with a new height of 40 gives offset 80.
			scrollOffset = selectedPosition * itemHeight;
		}
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : itemHeight * VISIBLE_ROWS;
		setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width
				: resolveSize(maxRowWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		placeRows();
	}

	/**
	 * Puts every row at its distance from the middle; rows off the wheel are clipped.
	 */
	private void placeRows() {
		int count = getChildCount();
		// Top of the middle slot. For example, a height of 200 with rows of 40 gives 80.
		int centerTop = (getHeight() - itemHeight) / 2;
		int total = count * itemHeight;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int distance = i * itemHeight - scrollOffset;
			if (scrollCycle && total > 0) {
				// Wraps the distance into 0..total, then moves the far half above the middle. For
				// example, 5 rows of 40 give a total of 200; at offset 0, row 4 has distance 160,
				// which is over 100, so it becomes -40 and sits just above row 0.
				distance = ((distance % total) + total) % total;
				if (distance > total / 2) {
					distance -= total;
				}
			}
			int top = centerTop + distance;
			child.layout(0, top, getWidth(), top + itemHeight);
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int centerTop = (getHeight() - itemHeight) / 2;
		canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
		canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no rows or before measuring, the event is not consumed.
		if (getChildCount() == 0 || itemHeight == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				scroller.forceFinished(true);
				removeCallbacks(scrollTask);
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// A finger moving up (lastY greater than the new y) increases the offset and
				// brings later rows into the middle.
				scrollOffset = clamp(scrollOffset + (int) (lastY - event.getY()));
				lastY = event.getY();
				placeRows();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				velocityTracker.computeCurrentVelocity(1000);
				int velocity = (int) velocityTracker.getYVelocity();
				velocityTracker.recycle();
				velocityTracker = null;
				if (Math.abs(velocity) > minFlingVelocity) {
					// The velocity is negated because an upward finger has a negative y velocity,
					// which must raise the offset. With cycle on, halves of the int range act as
					// no bound; otherwise the fling stops between row 0 and the last row.
					scroller.fling(0, scrollOffset, 0, -velocity, 0, 0,
							scrollCycle ? Integer.MIN_VALUE / 2 : 0,
							scrollCycle ? Integer.MAX_VALUE / 2 : (getChildCount() - 1) * itemHeight);
					postOnAnimation(scrollTask);
				} else {
					snap();
				}
				break;
		}
		return true;
	}

	private int clamp(int offset) {
		if (scrollCycle) {
			return offset;
		}
		// Keeps the offset between row 0 (offset 0) and the last row, at (count - 1) * itemHeight.
		return Math.max(0, Math.min(offset, (getChildCount() - 1) * itemHeight));
	}

	/**
	 * Moves to the nearest row, or settles when already there.
	 */
	private void snap() {
		if (getChildCount() == 0 || itemHeight == 0) {
			return;
		}
		// Nearest row boundary. For example, offset 130 with rows of 40 gives 3.25, which rounds
		// to 3, so the target is 120.
		int target = Math.round((float) scrollOffset / itemHeight) * itemHeight;
		if (target != scrollOffset) {
			// Animates toward the target; scrollStep calls snap again when the scroller finishes,
			// and the offset then equals the target.
			scroller.startScroll(0, scrollOffset, 0, target - scrollOffset);
			postOnAnimation(scrollTask);
			return;
		}
		int count = getChildCount();
		// Wraps the row for cycle mode. For example, target -40 with rows of 40 and 5 rows gives
		// -1, which becomes 4, and the offset is then reset to 160.
		int position = ((target / itemHeight) % count + count) % count;
		scrollOffset = position * itemHeight;
		placeRows();
		if (position != selectedPosition) {
			// The click plays only when the row changed, but the listener below is told on every
			// settle.
			playSoundEffect(SoundEffectConstants.CLICK);
		}
		selectedPosition = position;
		if (listener != null) {
			listener.onWheelChanged(this);
		}
	}

	/**
	 * One frame of the fling or snap; snaps when the scroller has finished.
	 */
	void scrollStep() {
		if (scroller.computeScrollOffset()) {
			// Clamping keeps a scroller position from moving past the first or last row when cycle
			// is off.
			scrollOffset = clamp(scroller.getCurrY());
			placeRows();
			postOnAnimation(scrollTask);
		} else {
			snap();
		}
	}
}
