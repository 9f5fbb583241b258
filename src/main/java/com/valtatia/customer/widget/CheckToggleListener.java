/*
 * Animation end handler for a list row toggle. It always clears the list's scrolling state and
 * resets the cell. When the animate flag is set, it flips the row's opened state and notifies the
 * list of the open or close.
 */
package com.valtatia.customer.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CheckToggleListener extends AnimatorListenerAdapter {
	final QuestionListAdapter owner;
	final boolean animate;
	final int position;
	final boolean checked;

	CheckToggleListener(QuestionListAdapter owner, boolean animate, int position, boolean checked) {
		this.owner = owner;
		this.animate = animate;
		this.position = position;
		this.checked = checked;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.owner.listView.resetScrolling();
		if (this.animate) {
			// On open, the new checked value is reported and then stored. On close, the value
			// stored earlier is reported instead.
			boolean check = !this.owner.openedStates.get(this.position);
			this.owner.openedStates.set(this.position, check);
			if (check) {
				this.owner.listView.onOpened(this.position, this.checked);
				this.owner.checkedStates.set(this.position, this.checked);
			}
			else {
				this.owner.listView.onClosed(this.position, this.owner.checkedStates.get(this.position));
			}
		}
		this.owner.resetCell();
	}
}
