/*
 * Shows a scale test result as a web page and lets the user turn that result into a question for a
 * doctor. start puts the title and URL in the intent and the TestResult in GlobalState. initData
 * takes the result, initViews writes its question text, and bindData loads the decoded URL with
 * JavaScript enabled. The submit button posts the question with the result's id and report URL,
 * and onQuestionLoaded opens the chat for the created question.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.QuestionV3Entity;
import com.valtatia.customer.entity.TestResult;
import com.valtatia.customer.remote.ConsultApi;
import com.valtatia.customer.remote.QuestionV3Callback;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ScaleResultWebActivity extends BaseActivity implements QuestionV3Callback {

    private AllHeadView headView;
    private WebView webView;
    private Button submitButton;
    private TextView questionText;
    private TestResult testResult;
    ProgressBar  progressBar;

    public static void start(Context context, String title, String url, TestResult testResult) {
        final Intent intent = new Intent(context, ScaleResultWebActivity.class);
        intent.putExtra("head", title);
        intent.putExtra("url", url);
        GlobalState.testResult = testResult;
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_scale_result_web);
    }

    @Override
    public void onQuestionLoaded(QuestionV3Entity question) {
        hideLoading2();
        ChatActivity.startWithEntity(this, question);
    }

    @Override
    public void onError(String error) {

        // The loading dialog from the submit tap is hidden before the message is shown, so the
        // user can try again.
        hideLoading2();
        ToastUtil.show(this, error);
    }

    @Override
    public void initData() {
        testResult = GlobalState.testResult;
        // The value is cleared when the page finishes, so each handoff is used once.
    }

    @Override
    public void initViews() {
        headView = (AllHeadView) findViewById(R.id.scale_result_head);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        questionText = (TextView) findViewById(R.id.question_text);
        submitButton = (Button) findViewById(R.id.btn_write_question);
        submitButton.setOnClickListener(this);

        // Requires the TestResult placed in GlobalState by start; the question text is followed by
        // a fixed prompt string.
        questionText.setText(testResult.getQuestion() + getString(R.string.ask_doctor_question));
    }

    @Override
    public void bindData() {
        headView.setContent(getIntent().getStringExtra("head"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new ScaleResultWebClient(this));
        webView.setWebChromeClient(new ScaleResultChromeClient(this));
        String url = getIntent().getStringExtra("url");
        // UTF-8 is a charset every Java platform must support, so the catch does not run in
        // practice; for example, a%20b decodes to a b.
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // nothing to do
        }
        webView.loadUrl(url);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.btn_write_question: {
                // 提交检测结果问题
                ConsultApi service = ConsultApi.getInstance();
                // Besides the user id and the 1, only the result id, report URL and question text
                // come from the test; the remaining arguments are passed as null or -1.
                service.submitQuestion(GlobalState.getUserId(),
                        1,
                        null,
                        -1,
                        -1,
                        -1L,
                        null,
                        -1L,
                        -1L,
                        testResult.getResultId(),
                        testResult.getReportUrl(),
                        testResult.getQuestion(), this);

                // Not cancelable, so the dialog stays until onQuestionLoaded or onError hides it,
                // and the button behind it cannot be tapped again meanwhile.
                showLoading(getString(R.string.text_progress_post_question))
                        .setCancelable(false);
                break;
            }
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // The identity check leaves a newer result from a later start in place, and a recreation
        // that is not finishing keeps it for the new instance.
        if (isFinishing() && GlobalState.testResult == testResult) {
            GlobalState.testResult = null;
        }
        super.onDestroy();
    }

}
