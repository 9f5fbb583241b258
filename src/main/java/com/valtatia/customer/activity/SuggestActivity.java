/*
 * Collects feedback text and submits it for the logged-in user, with a counter that shows how many
 * of 200 characters are left. The activity watches its own input as a TextWatcher, and only
 * afterTextChanged does any work. Submitting first checks for a login and then for non-blank
 * trimmed text, and only then shows a loading state and sends the request with
 * SuggestSubmitCallback.
 */
package com.valtatia.customer.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ApiRequestFactory;
import com.valtatia.customer.api.ApiRequestSender;
import com.valtatia.customer.preference.PreferenceStore;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.StringUtil;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

public class SuggestActivity extends BaseActivity implements TextWatcher {

	private AllHeadView headView;

	private EditText feedbackInput;

	private TextView counterText;

	private ApiRequestSender apiClient;

	private ApiRequestFactory requestBuilder;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_suggest);
	}

	@Override
	public void initData() {
		apiClient = ApiRequestSender.getInstance();
		requestBuilder = ApiRequestFactory.getInstance();
	}

	@Override
	public void initViews() {
		headView = (AllHeadView) findViewById(R.id.suggest_head_view);
		feedbackInput = (EditText) findViewById(R.id.feedback_input);
		counterText = (TextView) findViewById(R.id.feedback_input_count);
	}

	@Override
	public void bindData() {
		headView.setContent(getString(R.string.feedback));
		headView.setRightText(getString(R.string.submit));

		feedbackInput.addTextChangedListener(this);

		// Starts the counter at the full 200 before any text is typed.
		counterText.setText(String.format(getString(R.string.feedback_count_limit), 200));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.head_right_text:
			submitFeedback();
			break;
		case R.id.head_back:
			finish();
			break;
		}
	}

	/**
	 * 提交反馈
	 */
	private void submitFeedback() {
		// -1 means no user is logged in, so nothing is read or sent.
		if (GlobalState.getUserId() == -1) {
			ToastUtil.show(this, getString(R.string.hint_login_required));
			return;
		}

		String content = feedbackInput.getText().toString().trim();

		if (StringUtil.isBlank(content)) {
			ToastUtil.show(this, getString(R.string.hint_feedback_empty));
		} else {

			showLoading(getString(R.string.please_waite_submit));

			// The user id sent comes from PreferenceStore under "userid", not from the GlobalState
			// value used in the login check above.
			apiClient.send(requestBuilder.submitFeedback(PreferenceStore.getInstance(this).getInt("userid"), content),
					new SuggestSubmitCallback(this));
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Shows 200 minus the current length, so 35 typed characters show 165; the length includes
		// spaces that trimming removes at submit.
		counterText.setText(String.format(getString(R.string.feedback_count_limit), (200 - editable.length())));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
