/*
 * Keeps one button selected in the first tag group of the evaluation screen. Clicking a button
 * that is not already selected stores its String tag in tagOne, turns its state on and turns every
 * other child off.
 */
package com.valtatia.customer.activity;

import android.view.View;

import com.valtatia.customer.widget.EvaluateButton;

class EvaluateActivityFirstTagListener implements View.OnClickListener {

	final EvaluateActivity activity;
	
	EvaluateActivityFirstTagListener(EvaluateActivity activity) {
		this.activity = activity;
	}
	
	// 每次只能选一个 
	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		if (tag.equals(activity.tagOne)) // 如果不变,不处理
			return;
		for (int i = 0; i < activity.tagLayout1.getChildCount(); ++i) {
			EvaluateButton c = (EvaluateButton) activity.tagLayout1.getChildAt(i);
			if (v == c) {
				activity.tagOne = tag;
				c.setState(true);
			} else {
				c.setState(false);
			}
		}
	}

}
