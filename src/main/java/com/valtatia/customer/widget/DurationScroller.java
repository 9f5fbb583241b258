/*
 * Scroller in which every scroll lasts one fixed duration, 1500 ms unless setDuration changes it.
 */
package com.valtatia.customer.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

	/**
	 * Milliseconds per scroll, read when each scroll starts, so a change applies only to scrolls
	 * started afterwards.
	 */
	private int duration = 1500;

	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration argument is ignored and the stored value is used, so callers cannot
		// override it per scroll.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

}
