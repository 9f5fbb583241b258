/*
 * Runnable that, when run, reports the fragment's type to the fragment's listener as a badge
 * update.
 */
package com.valtatia.customer.fragment;

class MyAskItemLoadTask implements Runnable {
	final MyAskItemFragment fragment;

	MyAskItemLoadTask(MyAskItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listener.updateBadge(fragment.type);
	}

}
