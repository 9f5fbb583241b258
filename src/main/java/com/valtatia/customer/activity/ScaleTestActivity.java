/*
 * Walks the user through a list of multiple-choice questions one page at a time, then submits the
 * chosen answers. start puts the list in a shared static field and launches the page. initData
 * reads that list, bindData shows the first question, and the prev and next clicks move
 * currentIndex while showQuestion redraws the radio options for that index. Each checked option is
 * written back into the current question object, so the answers live in the list itself. Stepping
 * past the last question calls submitAnswers, and the page's result callback later opens the
 * result page and finishes.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.TestAnswer;
import com.valtatia.customer.entity.TestQuestion;
import com.valtatia.customer.entity.TestResult;
import com.valtatia.customer.remote.TestResultCallback;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.MessageDialog;

import java.util.ArrayList;
import java.util.Locale;

public class ScaleTestActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, TestResultCallback {
    private TextView questionView;
    private RadioGroup optionGroup;
    private ProgressBar progressBar;
    private TextView progressText;
    private Button prevButton, nextButton;
    private ScrollView scrollView;
    ArrayList<TestQuestion> questions;
    String scaleName;
    int currentIndex = 0, scaleId;
    MessageDialog dialog;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_scale_test);
    }

    @Override
    public void onResultLoaded(TestResult result) {
        // When the page is already finishing, only the loading indicator is dropped and no
        // navigation happens.
        if(isFinishing()){
            hideLoading2();
            return;
        }
        // Re-enables next, which submitAnswers made unclickable while the request ran.
        nextButton.setClickable(true);
        // The result is used only while the loading state started by submitAnswers is still
        // reported as active.
        if(isLoading()) {
            hideLoading2();
            // The scale name is attached to the result before the result is handed to the result
            // page.
            result.setQuestion(scaleName);
            ScaleResultWebActivity.start(this, getString(R.string.title_scale_result),
                    result.getReportUrl(), result);
            finish();
        }
    }

    @Override
    public void onError(String msg) {
        // The loading indicator is hidden before the finishing check, so it goes away even when
        // the page is closing.
        hideLoading2();
        if(isFinishing())
            return;
        nextButton.setClickable(true);
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void initData() {
        // The list comes in through a static field set by start. It is cleared when the page
        // finishes, so start must set it again before every launch.
        this.questions = GlobalState.testQuestions;
        this.scaleName = getIntent().getStringExtra("name");
        this.scaleId = getIntent().getIntExtra("scaleId", -1);
    }

    @Override
    public void initViews() {
        ((AllHeadView)findViewById(R.id.headerView)).setContent(scaleName);
        questionView = (TextView)findViewById(R.id.question);
        optionGroup = (RadioGroup) findViewById(R.id.options);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressText = (TextView) findViewById(R.id.progress_text);
        prevButton = (Button) findViewById(R.id.btn_prev);
        nextButton = (Button) findViewById(R.id.btn_next);
        scrollView = (ScrollView) findViewById(R.id.scrollview);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        // The maximum equals the number of questions, so updateProgress setting index+1 fills the
        // bar on the last question.
        progressBar.setMax(questions.size());
        showQuestion(currentIndex);
    }

    private void showQuestion(int index){
        // The buttons depend on position. A single question gets submit and no prev. The first of
        // several gets next. The last gets prev and submit. For example, with 5 questions index 4
        // shows submit.
        if(index == 0 && questions.size() == 1){
            prevButton.setVisibility(View.GONE);
            nextButton.setText(R.string.submit);
        }else if(index == 0){
            prevButton.setVisibility(View.GONE);
            nextButton.setText(R.string.next_question);
        }else if(index + 1 == questions.size()){
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setText(R.string.submit);
        }else{
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setText(R.string.next_question);
        }
        TestQuestion q = questions.get(index);
        updateProgress(index);
        questionView.setText(q.getQuestion());
        ArrayList<TestAnswer> answers = q.getOptions();
        int answerSize = answers.size();
        // Loops over the larger of the option count and the existing button count. Missing buttons
        // are inflated and surplus ones hidden. For example, with 3 buttons and 5 options, buttons
        // 3 and 4 are created; a later question with 2 options hides buttons 2 to 4.
        int option = Math.max(answerSize, optionGroup.getChildCount());
        TestAnswer selectAnswer = q.getUserSelect();
        for (int i = 0; i < option; i++) {
            RadioButton view;
            if(i >= optionGroup.getChildCount()) {
                view = (RadioButton) View.inflate(this, R.layout.view_scale_radio_button, null);
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
                    //低版本系统上为RadioButton增加左边距
                    view.setPadding(50, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                view.setOnCheckedChangeListener(this);
                // The tag holds the option position, and onCheckedChanged uses it to index the
                // current question's options, so the tag must match the child position.
                view.setTag(i);
                // Buttons are only ever appended, so child i always carries tag i.
                optionGroup.addView(view);
            }else{
                view = (RadioButton) optionGroup.getChildAt(i);
            }
            TestAnswer representAnswer = i < answers.size() ? answers.get(i) : null;
            // The selection is matched by object reference against the stored answer, which
            // restores the earlier choice when the user returns to a question.
            if(selectAnswer != null && selectAnswer == representAnswer)
                view.setChecked(true);
            else
                view.setChecked(false);
            if(representAnswer == null) {
                //多余的选项隐藏
                view.setVisibility(View.GONE);
            }else{
                view.setVisibility(View.VISIBLE);
                view.setText(representAnswer.getKey() + "." + representAnswer.getValue());
            }
        }
        // Every question is shown scrolled to the top.
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onBackPressed() {
        requestExit();
    }

    /**
     * The list is stored before startActivity so that initData can read it. Only the name and id
     * travel in the intent.
     */
    public static void start(Context context, ArrayList<TestQuestion> list, String scaleName, int scaleId) {
        GlobalState.testQuestions = list;
        context.startActivity(new Intent(context, ScaleTestActivity.class)
                .putExtra("name", scaleName).putExtra("scaleId", scaleId));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only a button becoming checked records a choice. The unchecked events from clearCheck or
        // from the previous selection are ignored, so stored answers survive.
        if(b) {
            int index = (int) compoundButton.getTag();
            TestQuestion current = questions.get(currentIndex);
            current.setUserSelect(current.getOptions().get(index));
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.back:
                requestExit();
                break;
            case R.id.btn_prev:
                // Going back from the first question keeps the index clamped at 0.
                currentIndex --;
                if(currentIndex < 0)
                    currentIndex = 0;
                // Clears the group so the previous question's check does not carry over before
                // showQuestion sets the stored one.
                optionGroup.clearCheck();
                showQuestion(currentIndex);
                break;
            case R.id.btn_next:
                TestQuestion q = questions.get(currentIndex);
                // Both next and submit refuse to proceed until the current question has an answer.
                if(q.getUserSelect() == null){
                    ToastUtil.showToast(this, R.string.choice_at_lease_one_answer);
                    return;
                }
                currentIndex ++;
                if(currentIndex < questions.size()) {
                    optionGroup.clearCheck();
                    showQuestion(currentIndex);
                }else{
                    // Past the last question the index is stepped back, so it still points at a
                    // real question while submitting; onCheckedChanged and prev rely on that.
                    currentIndex --;
                    submitAnswers();
                }
                break;
        }
    }

    private void updateProgress(int currentIndex){
        // Shows a 1-based position; for example, index 2 of 10 questions gives "3/10".
        progressText.setText(String.format(Locale.CHINA, "%d/%d", currentIndex + 1, questions.size()));
        progressBar.setProgress(currentIndex + 1);
    }

    private void requestExit(){
        showExitDialog();
    }

    private void showExitDialog() {
        if(isFinishing())
            return;
        // The dialog is built once and reused; only its message is set again on each show.
        if(this.dialog == null) {
            this.dialog = new MessageDialog(this);
            // Both buttons get listener objects holding this page, labelled with the submit and
            // exit strings.
            this.dialog.setNegativeButton(new SubmitScaleClickListener(this), getString(R.string.submit_scale));
            this.dialog.setPositiveButton(new ScaleTestCloseListener(this), getString(R.string.exit));
        }
        this.dialog.setMessage(getString(R.string.exit_before_finish_scale));
        this.dialog.show();
    }

    private void submitAnswers() {
        showLoading(getString(R.string.please_waiting));
        // Next is disabled so that a second tap cannot start another submission; onResultLoaded
        // and onError turn it back on.
        nextButton.setClickable(false);
        new AnswerJsonThread(this).start();
    }

    @Override
    protected void onDestroy() {
        // The shared list is cleared only when the page is really finishing and the field still
        // holds this page's list. A newer launch that replaced it keeps its own list, and
        // destruction without finishing leaves the list for the recreated page.
        if (isFinishing() && GlobalState.testQuestions == this.questions) {
            GlobalState.testQuestions = null;
        }
        super.onDestroy();
    }

}
