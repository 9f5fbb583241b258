/*
 * Runnable posted once a looping banner pager settles; it moves the pager off either edge page
 * onto the matching inner page.
 */
package com.valtatia.customer.widget;

class BannerLoopRunnable implements Runnable {
	final BannerPageChangeListener owner;

	BannerLoopRunnable(BannerPageChangeListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Jumps without animation from position 0 to count minus 2, and from the last position to
		// 1; with a count of 5 that means 0 goes to 3 and 4 goes to 1.
		if (owner.currentPosition == 0) {
			owner.owner.pager.setCurrentItem(owner.owner.adapter.getCount() - 2, false);
		}
		else if (owner.currentPosition == owner.owner.adapter.getCount() - 1) {
			owner.owner.pager.setCurrentItem(1, false);
		}
	}
}
