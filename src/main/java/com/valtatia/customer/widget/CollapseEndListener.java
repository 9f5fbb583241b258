/*
 * Animation end handler for collapsing a row: when the animate flag is set it closes opened items
 * and dismisses the target view at the position, and it always resets the cell.
 */
package com.valtatia.customer.widget;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CollapseEndListener extends AnimatorListenerAdapter {
	final QuestionListAdapter owner;
	final boolean animate;
	final View target;
	final int position;

	CollapseEndListener(QuestionListAdapter owner, boolean animate, View target, int position) {
		this.owner = owner;
		this.animate = animate;
		this.target = target;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Without the animate flag, only resetCell runs.
		if (this.animate) {
			this.owner.closeOpenedItems();
			this.owner.performDismiss(this.target, this.position, true);
		}
		this.owner.resetCell();
	}
}
