/*
 * Shows one test question as a list of radio buttons, one per option, inflated from layouts. It
 * needs a TestActivity context, from which it looks up any saved answer to pre-check. Each click
 * reports the question, the chosen option and the seconds elapsed since the view was built to the
 * progress callback. The selected button is tracked by hand, in selectedButton.
 */
package com.valtatia.customer.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.activity.TestActivity;
import com.valtatia.customer.entity.PostAnswer;
import com.valtatia.customer.entity.TestAnswer;
import com.valtatia.customer.entity.TestQuestion;
import com.valtatia.customer.remote.ProgressCallback;

import java.math.BigDecimal;

@Deprecated
public class QuestionOptionView extends LinearLayout implements View.OnClickListener {

	private TextView questionView;
	private RadioGroup optionGroup;
	private TestQuestion question;
	private RadioButton selectedButton;
	private ProgressCallback listener;
	/**
	 * Start time of the answer timer, in milliseconds.
	 */
	private long startTime;

	public QuestionOptionView(Context context, TestQuestion question, ProgressCallback listener) {
		super(context);
		this.question = question;
		this.listener = listener;
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_question_option, this, true);
		questionView = (TextView) findViewById(R.id.question);
		optionGroup = (RadioGroup) findViewById(R.id.option_group);
		// Elapsed time is measured from view construction, not from when the view is shown.
		startTime = System.currentTimeMillis();
		questionView.setText(question.getQuestion());
		// The context is cast to TestActivity, so any other context fails here.
		PostAnswer postAnswer = ((TestActivity) context).getAnswer(question.getId());
		if (postAnswer != null) {
			// With a saved answer, the option whose id matches is checked and recorded as
			// selected.
			for (int i = 0; i < question.getOptions().size(); i++) {
				TestAnswer answer = question.getOptions().get(i);
				RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(
				    R.layout.radiobutton, null);
				// The tag holds the option index, which onClick uses to find the chosen option.
				rb.setTag(i);
				// Each label is the option key, a dot, then its value, for example "A.text".
				rb.setText(answer.getKey() + "." + answer.getValue());
				rb.setOnClickListener(this);
				if (postAnswer.getAnswerID() == answer.getId()) {
					rb.setChecked(true);
					selectedButton = rb;
				}
				optionGroup.addView(rb);
			}
		}
		else {
			// Without a saved answer, the buttons are built the same way but none is checked.
			for (int i = 0; i < question.getOptions().size(); i++) {
				TestAnswer answer = question.getOptions().get(i);
				RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(
				    R.layout.radiobutton, null);
				rb.setTag(i);
				rb.setText(answer.getKey() + "." + answer.getValue());
				rb.setOnClickListener(this);
				optionGroup.addView(rb);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// When a different button is clicked and one was already selected, the old button is
		// unchecked and the clicked one checked.
		if (selectedButton != v) {
			if (selectedButton != null) {
				selectedButton.setChecked(false);
				((RadioButton) v).setChecked(true);
			}
		}
		// Milliseconds at scale 3 read as seconds. 12345 ms becomes 12.345, which rounds half up
		// to 12.3.
		BigDecimal b = BigDecimal.valueOf(System.currentTimeMillis() - startTime, 3);
		double time = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
		selectedButton = (RadioButton) v;
		TestAnswer answer = question.getOptions().get((Integer) v.getTag());
		// The option id fills both of the middle arguments.
		listener.onProgress(question.getId(), answer.getId(), answer.getId(), time);
	}

}
