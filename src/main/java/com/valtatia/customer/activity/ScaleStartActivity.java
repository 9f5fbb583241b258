/*
 * Shows a scale's logo and introduction and starts its test. start hands the TestInfo over through
 * GlobalState, and initData reads it back. Tapping the action button sends a signed-out user to
 * login. Otherwise it opens ScaleTestActivity with the questions already held, or first fetches
 * them from the scale's URL behind a wait dialog. onQuestionsLoaded keeps the questions and moves
 * on to the test only while that dialog is showing.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.TestInfo;
import com.valtatia.customer.entity.TestQuestion;
import com.valtatia.customer.remote.ConsultApi;
import com.valtatia.customer.remote.TestQuestionCallback;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.ListUtils;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

import java.util.ArrayList;

public class ScaleStartActivity extends BaseActivity implements TestQuestionCallback {

    private TestInfo testInfo;
    /**
     * Null until a fetch returns; once held, later taps open the test without another request.
     */
    private ArrayList<TestQuestion> questions;

    public static void start(Context context, TestInfo testInfo) {
        // The test info is handed over through GlobalState, and is cleared when the page finishes.
        GlobalState.testInfo = testInfo;
        context.startActivity(new Intent(context, ScaleStartActivity.class));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_scale_start);
    }

    @Override
    public void onError(String errorMsg) {
        // The dialog is hidden even when the page is closing, but the toast is shown only on a
        // live page.
        hideLoading2();
        if (!isFinishing()) {
            ToastUtil.show(this, errorMsg);
        }
    }

    @Override
    public void onQuestionsLoaded(ArrayList<TestQuestion> questions) {
        if (isFinishing()) {
            hideLoading2();
            return;
        }

        this.questions = questions;
        // isLoading tells whether the user is still waiting on the dialog from the action tap. If
        // so, the test opens and this page closes; if not, the questions are only kept for the
        // next tap.
        if (isLoading()) {
            hideLoading2();
            ScaleTestActivity.start(this, this.questions, testInfo.getScaleName(), testInfo.getScaleId());
            finish();
        }
    }

    @Override
    public void initData() {
        testInfo = GlobalState.testInfo;
    }

    @Override
    public void initViews() {
        AllHeadView head = (AllHeadView) findViewById(R.id.scale_start_head);
        head.setContent(testInfo.getScaleName());

        ImageView logoView = (ImageView) findViewById(R.id.logo);

        ImageLoaderManager manager = ImageLoaderManager.getInstance(this);
        manager.getImageLoader().displayImage(testInfo.getLogo(),
                logoView, manager.getPlainOptions());

        // introduction of the scale, with <br> tags turned into line breaks
        TextView introView = (TextView) findViewById(R.id.intro);
        // The pattern matches <br>, </br>, <br/> and </br/>, case-sensitive, so a<br/>b becomes a
        // and b on two lines.
        introView.setText(testInfo.getScaleIntro().replaceAll("<[/]?br[/]?>", "\n"));

        View actionButton = findViewById(R.id.action);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void bindData() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.action:
                // An id of -1 means no signed-in user, so login opens instead of the test.
                if (GlobalState.getUserId() == -1) {
                    LoginActivity.start(this, false);
                } else {
                    if (ListUtils.sizeOf(questions) == 0) {
                        showLoading(getString(R.string.wait_please));
                        ConsultApi.getInstance().fetchUrl(testInfo.getUrl(), this);
                    } else {
                        // With questions already held, the test opens while this page stays open,
                        // unlike the fetch path, which finishes it.
                        ScaleTestActivity.start(this, questions, testInfo.getScaleName(), testInfo.getScaleId());
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the handoff only when the page is really finishing and GlobalState still holds
        // the same TestInfo this page took, so a newer one set by a later start survives.
        if (isFinishing() && GlobalState.testInfo == testInfo) {
            GlobalState.testInfo = null;
        }
        super.onDestroy();
    }

}
