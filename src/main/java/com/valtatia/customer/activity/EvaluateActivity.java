/*
 * Lets the user rate a target with stars, two tag choices and optional text of up to 200
 * characters, then sends the rating through ConsultApi.evaluateConsult. Callers build the launch
 * intent with newIntent, and initData reads the same extras back. initData sets RESULT_CANCELED,
 * so the caller gets RESULT_OK only from onSuccess. checkAndSubmit validates the tags, rating and
 * text, and submit locks the button and sets submitting. The MessageCallback methods onSuccess and
 * onError clear that flag again.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valtatia.customer.R;
import com.valtatia.customer.remote.ConsultApi;
import com.valtatia.customer.remote.MessageCallback;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.MyRationgBar;

public class EvaluateActivity extends BaseActivity implements TextWatcher, MessageCallback {

	FrameLayout tagLayout1, tagLayout2;
	/**
	 * Both tags stay null until chosen, and checkAndSubmit refuses to submit while either one is
	 * empty.
	 */
	String tagOne = null, tagTwo = null;
	private MyRationgBar ratingBar;
	private EditText contentEdit;
	private Button submitButton;

	private ConsultApi presenter;
	private String avatarUrl, userPhone;
	private long targetId;
	private int type;
	/**
	 * The flag is true from submit until a callback arrives, and onBackPressed reads it to decide
	 * whether back may leave the screen.
	 */
	private boolean submitting = false;

	private View.OnClickListener tagListener1 = new EvaluateActivityFirstTagListener(this);
	private View.OnClickListener tagListener2 = new EvaluateActivitySecondTagListener(this);

	/*合并连续的回车*/
	private String cleanNewlines(String message) {
		// Any run of two or more newlines becomes one, so "a\n\n\nb" is sent as "a\nb".
		return message.replaceAll("[\n]{2,}", "\n");
	}

	private void submit(String content) {
		// The button is made unclickable before the request so repeated taps can't send duplicate
		// evaluations, and only onError makes it clickable again.
		submitButton.setClickable(false);
		showLoading(getString(R.string.evaluate_process));
		submitting = true;
		// type, targetId and userPhone come from the intent extras, and the star count is sent as
		// its decimal string.
		presenter.evaluateConsult(
				type,
				targetId,
				userPhone,
				content,
				tagOne,
				tagTwo,
				String.valueOf(ratingBar.getStar()),
				this);
	}

	/**
	 * 判断完成情况并提交
	 */
	private void checkAndSubmit() {
		// A star count of 0 means not rated, because bindData resets the bar to 0.
		if(TextUtils.isEmpty(tagOne) || TextUtils.isEmpty(tagTwo) || ratingBar.getStar() == 0) {
			ToastUtil.show(this, R.string.evaluate_complete);
			return;
		}
		String content = contentEdit.getText().toString();
		if(content != null)
			content = content.trim();
		// The length is checked after trimming, so surrounding whitespace doesn't count: 205
		// characters with 5 trailing spaces pass as 200.
		if(content.length() > 200) {
			ToastUtil.show(this, R.string.input_words_limit);
			return;
		}
		// Empty text is allowed and is sent as an empty string.
		content = TextUtils.isEmpty(content) ? "" : content;
		content = cleanNewlines(content);
		submit(content);
	}
	/**
	 * 控制输入字数
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// This only warns and does not cut the text. The toast repeats on every edit while the
		// length is 200 or more.
		if(s.length() >= 200)
			ToastUtil.show(this, R.string.input_words_limit);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * The extra keys "target", "userPhone", "logo" and "type" must match the ones initData reads.
	 */
	public static Intent newIntent(Context context, int type, String avatarUrl, long targetId, String userPhone) {
		Intent intent = new Intent(context, EvaluateActivity.class);
		intent.putExtra("target", targetId);
		intent.putExtra("userPhone", userPhone);
		intent.putExtra("logo", avatarUrl);
		intent.putExtra("type", type);
		return intent;
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_evaluate);
	}

	@Override
	public void initData() {
		// Setting the cancel result first means that leaving by back or the back button reports
		// RESULT_CANCELED.
		setResult(RESULT_CANCELED);
		presenter = ConsultApi.getInstance();
		userPhone = getIntent().getStringExtra("userPhone");
		// A missing target extra gives 0, and a missing type extra also gives 0.
		targetId = getIntent().getLongExtra("target", 0l);
		type = getIntent().getIntExtra("type", 0);
		avatarUrl = getIntent().getStringExtra("logo");
	}

	@Override
	public void initViews() {
		AllHeadView headView = (AllHeadView)findViewById(R.id.evaluateHeadView);
		headView.setContent(getString(R.string.evaluate_overall));
		// setRightText returns the head view's right button, which serves as the submit button.
		submitButton = headView.setRightText(getResources().getString(R.string.submitt));

		contentEdit = (EditText) findViewById(R.id.tv_txt);
		ratingBar = (MyRationgBar) findViewById(R.id.zatui_rating);
		tagLayout1 = (FrameLayout) findViewById(R.id.tagLayout1);
		tagLayout2 = (FrameLayout) findViewById(R.id.tagLayout2);
		ImageView avatarIv = (ImageView)findViewById(R.id.avatarIv);
		ImageLoaderManager manager = ImageLoaderManager.getInstance(this);
		manager.getImageLoader().displayImage(avatarUrl, avatarIv, manager.getCircleOptions());
	}

	@Override
	public void bindData() {
		contentEdit.addTextChangedListener(this);

		// Editing is enabled and the bar starts at 0 stars, which checkAndSubmit treats as not yet
		// rated.
		ratingBar.setModify(true);
		ratingBar.setStar(0);

		// Each direct child of a tag layout shares its group's listener, one listener for the
		// first group and one for the second.
		for(int i = 0; i < tagLayout1.getChildCount(); i++) {
			tagLayout1.getChildAt(i).setOnClickListener(tagListener1);
		}
		for(int j = 0; j < tagLayout2.getChildCount(); j++) {
			tagLayout2.getChildAt(j).setOnClickListener(tagListener2);
		}
	}

	@Override
	public void onBackPressed() {
		// While a request is pending, back only hides the loading view and the screen stays until
		// a callback arrives.
		if(submitting)
			hideLoading2();
		else
			super.onBackPressed();
	}

	@Override
	public void onClickEvent(View v) {
		switch(v.getId()) {
			case R.id.backTv:
				finish();
				break;
			case R.id.submitButton: {
				checkAndSubmit();
				break;
			}
		}
	}

	@Override
	public void onSuccess(String message) {
		// RESULT_OK is set before finish so the caller receives it.
		submitting = false;
		setResult(RESULT_OK);
		hideLoading2();
		finish();

	}

	@Override
	public void onError(String message) {
		// A failed submission clears the pending flag, shows the server message and lets the user
		// submit again.
		submitting = false;
		hideLoading2();
		ToastUtil.show(this, message);
		submitButton.setClickable(true);
	}
}
