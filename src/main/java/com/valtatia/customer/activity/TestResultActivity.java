/*
 * Shows a finished test's outcome with a list of recommended consultants. initData takes both
 * lists from the intent extras, so the page must be started with extras. bindData sets the title
 * from the scaleName extra and builds the consultant list. Button and consultant clicks are
 * recorded as analytics events, and a consultant click opens that consultant's resume page.
 */
package com.valtatia.customer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.valtatia.customer.R;
import com.valtatia.customer.adapter.ConsultListAdapter;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.entity.TestResult;
import com.valtatia.customer.util.AnalyticsEvents;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.CustomListView;

import java.util.List;

@Deprecated
public class TestResultActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private List<TestResult> results;
    private List<ConsultEntity> consultants;
    private AllHeadView headView;
    private CustomListView listView;
    private ConsultListAdapter adapter;
    private ScrollView scrollView;
    @Override
    public void initLayout() {
        setContentView(R.layout.layout_test_result);
        
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        results = bundle.getParcelableArrayList("result");
        consultants = bundle.getParcelableArrayList("docinfos");
    }
    @Override
    public void initViews() {
        headView =  (AllHeadView) findViewById(R.id.test_result_head);
        listView = (CustomListView) findViewById(R.id.listView);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
    }

    @Override
    public void bindData() {
        headView.setContent(getIntent().getStringExtra("scaleName"));
        adapter = new ConsultListAdapter(TestResultActivity.this, consultants);
        listView.setAdapter(adapter);
        // Returns the outer scroll view to the top once the consultant list is attached.
        scrollView.smoothScrollTo(0, 0);
        listView.setOnItemClickListener(this);
    }
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
        case R.id.title_left_action:
            finish();
            break;
        case R.id.want_ask_question:
            AnalyticsEvents.trackWantAskQuestion(this, "测评结束后");
            break;
        case R.id.share:
            // Each of the three action buttons tracks a click under its own label from string
            // resources.
            String name = getString(R.string.action_for_test_result_one);
            AnalyticsEvents.trackTestResultClick(this, name);
            showAction(name);
            break;
        case R.id.doctor:
            // name was declared in the share case. Switch cases share one scope, so later cases
            // reuse the variable but must assign it first.
            name = getString(R.string.action_for_test_result_two);
            AnalyticsEvents.trackTestResultClick(this, name);
            showAction(name);
            break;
        case R.id.calendar:
            name = getString(R.string.action_for_test_result_three);
            AnalyticsEvents.trackTestResultClick(this, name);
            showAction(name);
            break;
        }
    }
    private void showAction(String actionName){
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes consultants directly, the same list given to the adapter in bindData,
        // and the id goes both to analytics and to the resume page.
        Integer consultId = consultants.get(position).getId();
        AnalyticsEvents.trackTestResultRecommend(this, String.valueOf(consultId));
        ResumeOfDoctorActivity.start(this, consultId, "测评结束后点击推荐的咨询师");
    }

}
