/*
 * Keeps one button selected in the second tag group of the evaluation screen. Clicking a button
 * that is not already selected stores its String tag in tagTwo, turns its state on and turns every
 * other child off.
 */
package com.valtatia.customer.activity;

import android.view.View;

import com.valtatia.customer.widget.EvaluateButton;

class EvaluateActivitySecondTagListener implements View.OnClickListener {

	final EvaluateActivity activity;
	
	EvaluateActivitySecondTagListener(EvaluateActivity activity) {
		this.activity = activity;
	}
	
	// 每次只能选一个 
	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		if (tag.equals(activity.tagTwo)) 
			return;
		for (int i = 0; i < activity.tagLayout2.getChildCount(); ++i) {
			EvaluateButton c = (EvaluateButton) activity.tagLayout2.getChildAt(i);
			if (v == c) {
				activity.tagTwo = tag;
				c.setState(true);
			} else {
				c.setState(false);
			}
		}
	}

}
