/*
 * Animation end handler that counts down the adapter's shared pending-animation counter.
 */
package com.valtatia.customer.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CountdownEndListener extends AnimatorListenerAdapter {
	final QuestionListAdapter owner;
	final int position;

	CountdownEndListener(QuestionListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.owner.pendingAnimationCount--;
		// Only the handler that brings the counter to zero triggers removal of the pending
		// dismisses.
		if (this.owner.pendingAnimationCount == 0) {
			this.owner.removePendingDismisses(this.position);
		}
	}
}
