package com.valtatia.customer.widget;

/**
 * One animation frame of a wheel's fling or snap.
 */
class WheelScrollTask implements Runnable {

	final WheelView wheel;

	WheelScrollTask(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void run() {
		wheel.scrollStep();
	}
}
