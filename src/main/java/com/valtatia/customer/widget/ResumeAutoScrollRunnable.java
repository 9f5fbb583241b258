/*
 * Runnable that re-enables the question list adapter; PageScrollListener posts it with a delay.
 */
package com.valtatia.customer.widget;

class ResumeAutoScrollRunnable implements Runnable {
	final PageScrollListener owner;

	ResumeAutoScrollRunnable(PageScrollListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.owner.setEnabled(true);
	}
}
