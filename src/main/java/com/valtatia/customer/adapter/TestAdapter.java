/*
 * Pages through test questions. As the pager instantiates each page, a new question option view is
 * built with that question and the progress callback. That view is removed again on destroy.
 */
package com.valtatia.customer.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valtatia.customer.entity.TestQuestion;
import com.valtatia.customer.remote.ProgressCallback;
import com.valtatia.customer.widget.QuestionOptionView;

import java.util.ArrayList;

@Deprecated
public class TestAdapter extends PagerAdapter {
	private Context context;
	private ArrayList<TestQuestion> questions;
	private ProgressCallback questionAnswers;

	public TestAdapter(final Context context, final ArrayList<TestQuestion> questions,
			final ProgressCallback questionAnswers) {
		this.context = context;
		this.questions = questions;
		this.questionAnswers = questionAnswers;
	}

	@Override
	public void destroyItem(final View container, final int position, final Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return this.questions.size();
	}

	@Override
	public int getItemPosition(final Object object) {
		// Returning POSITION_NONE for every object makes the pager treat all pages as changed on
		// notifyDataSetChanged. It then destroys them and rebuilds them from the current questions
		// list.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(final View container, final int position) {
		QuestionOptionView questionOption = new QuestionOptionView(this.context, this.questions.get(position),
				this.questionAnswers);
		((ViewPager) container).addView(questionOption);
		return questionOption;
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}
}
