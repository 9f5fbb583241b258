/*
 * Runs a questionnaire one question at a time in a ViewPager, recording an answer per question and
 * posting them all at the end. Questions load once bindData has read the scale id. Each answer
 * arrives through onProgress, which records it in answers, appends the next question to
 * shownQuestions and moves the pager on. Swiping back through onPageSelected drops the latest
 * question and its answer. Back, or answering the last question, opens a shared MessageDialog
 * whose finish and choose-again buttons are handled by separate listeners, and submitAnswers posts
 * every recorded answer as a JSON array.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valtatia.customer.R;
import com.valtatia.customer.adapter.TestAdapter;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.PostAnswer;
import com.valtatia.customer.entity.TestQuestion;
import com.valtatia.customer.api.ApiRequestFactory;
import com.valtatia.customer.api.ApiRequestSender;
import com.valtatia.customer.remote.ProgressCallback;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.DurationScroller;
import com.valtatia.customer.widget.MessageDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class TestActivity extends BaseActivity implements OnPageChangeListener, ProgressCallback {

	private AllHeadView headView;

	ViewPager pager;

	TextView pageIndicator;

	ProgressBar progressBar;

	/**
	 * Index into questions of the question currently open; onProgress clamps it to the last index
	 * instead of letting it run past.
	 */
	int currentIndex;

	TestAdapter adapter;

	/**
	 * Questions revealed so far, in order; it grows by one per answer and shrinks by one on a
	 * swipe back.
	 */
	ArrayList<TestQuestion> shownQuestions;

	/**
	 * 测评问题
	 */
	ArrayList<TestQuestion> questions;

	private ApiRequestSender apiClient;

	private ApiRequestFactory requestBuilder;

	/**
	 * 答案集合
	 */
	// 所有题目的答案
	private Map<Long, PostAnswer> answers;

	MessageDialog exitDialog;

	/**
	 * 启动入口
	 */
	public static void start(Context context, String scaleName, long scaleId, int typeId) {
		Intent intent = new Intent(context, TestActivity.class);
		intent.putExtra("scaleName", scaleName);
		intent.putExtra("scaleID", scaleId);
		intent.putExtra("typeId", typeId);
		context.startActivity(intent);
	}

	/**
	 * 显示征求答案意见的提示框
	 */
	void showExitDialog(String desc) {

		// Skipped while the activity is finishing. The dialog and its two listeners are built
		// once, and after that only the message changes between the exit and finish prompts.
		if (!isFinishing()) {
			if (exitDialog == null) {
				exitDialog = new MessageDialog(this);
				exitDialog.setNegativeButton(new TestButtonClickListener(this), getString(R.string.test_finish));
				exitDialog.setPositiveButton(new TestActivityRetryClickListener(this), getString(R.string.test_answer_rechoose));
			}

			exitDialog.setMessage(desc);
			exitDialog.show();
		}
	}

	/**
	 * 获取测评题目
	 */
	private void loadQuestions() {
		showLoading(getString(R.string.please_waite_load));

		apiClient.send(requestBuilder.getTestQuestion(scaleId), new TestActivityLoadCallback(this));
	}

	String scaleName;
	private long scaleId;
	private int typeId;
	int displayedPosition;
	boolean finishing, exitRequested;

	/**
	 * 提交答案
	 */
	final void submitAnswers() {

		// Dismisses exitDialog without a null check, so showExitDialog must have run first.
		exitDialog.dismiss();

		showLoading(getString(R.string.please_waite_test_submit));

		JSONArray array = new JSONArray();
		// Entries come from a HashMap, so the array order follows hashing, not question order;
		// each item carries its own questionID.
		for (Map.Entry<Long, PostAnswer> entry : answers.entrySet()) {
			PostAnswer answer = entry.getValue();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("time", answer.getTime());
			jsonObject.put("questionID", answer.getQuestionID());
			jsonObject.put("mark", answer.getMark());
			jsonObject.put("answerID", answer.getAnswerID());

			array.add(jsonObject);
		}

		// The user id comes from pageTracker under "userid", and the file id comes from the
		// current user held by UserManager.
		apiClient.send(
				requestBuilder.sendTestAnswer(this.scaleId, pageTracker.getInt("userid"), array.toJSONString(), UserManager.getInstance()
						.getCurrentUser().getFileId(), typeId), new TestSubmitCallback(this));
	}

	public PostAnswer getAnswer(long questionId) {
		return answers.get(questionId);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_test);
	}

	@Override
	public void onProgress(long questionId, long answerId, int mark, double time) {

		// A re-answered question keeps its first time and updates only the answer id and mark.
		if (answers.containsKey(questionId)) {
			PostAnswer answer = answers.get(questionId);
			answer.setAnswerID(answerId);
			answer.setMark(mark);

			if (currentIndex >= questions.size() && (progressBar.getProgress() == questions.size())) {
				showExitDialog(getString(R.string.test_finish_alert));
			}
		} else {
			PostAnswer answer = new PostAnswer();
			answer.setAnswerID(answerId);
			answer.setQuestionID(questionId);
			answer.setMark(mark);
			answer.setTime(time);

			answers.put(questionId, answer);
		}

		// With 5 questions, answering index 4 pushes currentIndex to 5, which is clamped back to 4
		// and opens the finish prompt. Otherwise the next question is revealed and the pager moves
		// to it.
		currentIndex++;
		if (currentIndex >= questions.size()) {
			currentIndex = questions.size() - 1;
			showExitDialog(getString(R.string.test_finish_alert));
		} else {
			shownQuestions.add(questions.get(currentIndex));
			adapter.notifyDataSetChanged();
			pager.setCurrentItem(currentIndex);
		}
	}

	@Override
	public void initData() {
		questions = new ArrayList<TestQuestion>();
		shownQuestions = new ArrayList<TestQuestion>();
		answers = new HashMap<Long, PostAnswer>();

		apiClient = ApiRequestSender.getInstance();
		requestBuilder = ApiRequestFactory.getInstance();
	}

	@Override
	public void initViews() {
		headView = (AllHeadView) findViewById(R.id.test_head_view);
		pager = (ViewPager) findViewById(R.id.pager);
		pageIndicator = (TextView) findViewById(R.id.page_number);
		progressBar = (ProgressBar) findViewById(R.id.progreebar);
		guideImage = (ImageView) findViewById(R.id.iv_guide);
	}

	private ImageView guideImage;

	@Override
	public void bindData() {
		scaleName = getIntent().getStringExtra("scaleName");
		scaleId = getIntent().getLongExtra("scaleID", -1L);
		typeId = getIntent().getIntExtra("typeId", -1);

		headView.setContent(scaleName);
		pager.setOnPageChangeListener(this);
		// 设置pager滑动切换的动画
		try {
			// Replaces ViewPager's private mScroller by reflection with a DurationScroller that
			// uses an accelerating curve and a duration of 300. Any failure is ignored and the
			// default scroller stays.
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			DurationScroller scroller = new DurationScroller(pager.getContext(), new AccelerateInterpolator());
			mScroller.set(pager, scroller);
			scroller.setDuration(300);
		} catch (Exception e) {
		}
		// The guide image shows only until "hastest" is stored as true, so it appears on the first
		// test only.
		if (!pageTracker.getBoolean("hastest")) {
			guideImage.setVisibility(View.VISIBLE);
			pageTracker.setValue("hastest", true);
		}
		loadQuestions();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.head_back:
			exitRequested = true;
			showExitDialog(getString(R.string.test_exit_alert));
			break;
		case R.id.iv_guide:
			guideImage.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed. It sets exitRequested and opens the same exit prompt as the
		// header back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitRequested = true;
			showExitDialog(getString(R.string.test_exit_alert));
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {

		// A swipe back to an earlier page removes the question at currentIndex and its answer,
		// then steps back one. Going from currentIndex 3 to page 2 drops question 3 and leaves
		// currentIndex at 2.
		if (arg0 < currentIndex) {
			shownQuestions.remove(currentIndex);
			answers.remove(questions.get(currentIndex).getId());

			currentIndex--;
			adapter.notifyDataSetChanged();
		}

		// The indicator and progress bar are 1-based, so page index 2 shows position 3 against
		// questions.size().
		displayedPosition = arg0 + 1;
		pageIndicator.setText(String.format(getString(R.string.pager_indicator), displayedPosition, questions.size()));

		progressBar.setProgress(displayedPosition);
	}

}
