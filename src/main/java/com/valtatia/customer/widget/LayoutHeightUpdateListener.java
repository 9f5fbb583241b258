/*
 * Animator update listener that applies each animated value as a view's layout height.
 */
package com.valtatia.customer.widget;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

class LayoutHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final QuestionListAdapter owner;
	final ViewGroup.LayoutParams params;
	final View view;

	LayoutHeightUpdateListener(QuestionListAdapter owner, ViewGroup.LayoutParams params, View view) {
		this.owner = owner;
		this.params = params;
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		// The animated value must be an Integer. Each frame reassigns the layout params so that
		// the new height takes effect.
		this.params.height = (Integer) animator.getAnimatedValue();
		view.setLayoutParams(this.params);
	}
}
