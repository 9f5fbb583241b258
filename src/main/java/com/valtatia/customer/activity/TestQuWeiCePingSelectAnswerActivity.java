/*
 * Shows one question of a test scale with its options and hands the scored result on to the answer
 * page. initData reads the scale id and source from the intent. bindData needs the views from
 * initViews and the presenter from initData; it shows loading and requests the question with this
 * activity as listener. The question and the result each arrive in their own onSuccess overload,
 * and their failures in onError and onResultPackageError.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.TestQuWeiCePingQuestionEntity;
import com.valtatia.customer.entity.TestQuWerCePingResultPackageEntity;
import com.valtatia.customer.remote.TestCenterModel;
import com.valtatia.customer.remote.TestQuestionListener;
import com.valtatia.customer.remote.TestResultPackageCallback;
import com.valtatia.customer.util.AnalyticsEvents;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

@Deprecated
public class TestQuWeiCePingSelectAnswerActivity extends BaseActivity implements TestResultPackageCallback,TestQuestionListener{
    /**
     * 问卷题目id
     */
    private int scaleId = -1;
    /**
     * Source label from the intent, passed to the analytics event and used to skip that event for
     * one source.
     */
    private String comeFrom;
    private TestQuWeiCePingOptionAdapter adapter;
    private AllHeadView headView;
    private TextView scaleNameView;
    private TextView contentView;
    private ListView listView;
    TestQuWeiCePingQuestionEntity questionEntity;
    TestCenterModel presenter;

    /**
     * Opens the page for a scale; a missing scaleId is read back as -1.
     */
    public static void start(Context context,int scaleId,String comeFrom){
        context.startActivity(new Intent(context,TestQuWeiCePingSelectAnswerActivity.class).putExtra("scaleId", scaleId).putExtra("comeFrom",comeFrom));
    }
    @Override
    public void initLayout() {
        setContentView(R.layout.layout_wei_cp_question);
        
    }

    @Override
    public void onSuccess(TestQuWeiCePingQuestionEntity question) {
        hideLoading2();
        questionEntity =  question;
        scaleNameView.setText(questionEntity.getScaleName());
        contentView.setText(questionEntity.getQuestionContent());
        headView.setContent(question.getTypeName());
        adapter.notifyDataSetChanged();
        // Tracking is skipped only when comeFrom equals the given source string; every other
        // source, null included, is tracked.
        if(!"心检中心-趣味测评".equals(comeFrom)){
        AnalyticsEvents.trackScaleBannerClick(this, "趣味测评", question.getScaleName(), comeFrom);
        }
    }

    /**
     * hideLoading2 runs before the finishing check, so the loading view is closed even when the
     * result is then dropped.
     */
    @Override
    public void onSuccess(TestQuWerCePingResultPackageEntity resultPackage) {
        hideLoading2();
        if(isFinishing()){
            return;
        }
        // The result is handed over through GlobalState because TestQuWeriCePingShowAnswerActivity
        // reads it in initData, so it must be set before that page starts. That page clears it
        // when it finishes.
        GlobalState.testResultPackage = resultPackage;
        startActivity(new Intent(this,TestQuWeriCePingShowAnswerActivity.class));
        // This page finishes, so going back from the result skips the question page.
        finish();
    }
    /**
     * onError closes the page, because nothing can be shown without it. onResultPackageError below
     * only shows the message and keeps the page open.
     */
    @Override
    public void onError(String message) {
        hideLoading2();
        ToastUtil.show(this, message);
        finish();
    }
    @Override
    public void initData() {
        presenter = TestCenterModel.getInstance();
        scaleId = getIntent().getIntExtra("scaleId", -1);
        comeFrom = getIntent().getStringExtra("comeFrom");
    }
    @Override
    public void onResultPackageError(String message) {
        hideLoading2();
        if(isFinishing()){
            return;
        }
        ToastUtil.show(this, message);
    }
   
    @Override
    public void initViews() {
       headView = (AllHeadView) findViewById(R.id.wei_cp_question_head);
       scaleNameView = (TextView) findViewById(R.id.scaleNamevalue);
       contentView = (TextView) findViewById(R.id.contentvalue);
       listView = (ListView) findViewById(R.id.wei_cp_question_listview);
    }

    @Override
    public void bindData() {
        adapter = new TestQuWeiCePingOptionAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        showLoading(getString(R.string.loading));
        presenter.getQuestionAndAnswer(scaleId,this);
    }
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
        case R.id.title_left_action:
            finish();
            break;
        }
    }
    
}
