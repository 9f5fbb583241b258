package com.valtatia.customer.activity;

import android.view.View;
import android.widget.ListView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.TestQuWerCePingResultPackageEntity;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.widget.AllHeadView;

/**
 * 趣味测评显示答案
 */
@Deprecated
public class TestQuWeriCePingShowAnswerActivity extends BaseActivity{
    private ListView listView;
    private TestQuWeiCePingResultAdapter adapter;
    TestQuWerCePingResultPackageEntity resultEntity;

    @Override
    public void initLayout() {
        setContentView(R.layout.layout_test_wei_cp_select_answer);

    }

    @Override
    public void initData() {
        // Takes the result left by the answer page; the global is cleared when the page finishes,
        // so a later visit cannot reuse it. The page must only start after it was set, because a
        // null here throws at sort().
        resultEntity = GlobalState.testResultPackage;
        resultEntity.sort();
    }

    @Override
    public void initViews() {
        AllHeadView headView = (AllHeadView) findViewById(R.id.wei_cp_result_head);
        headView.setContent(resultEntity.getTypeName());
        listView = (ListView) findViewById(R.id.lv_wei_cp_result);
        adapter = new TestQuWeiCePingResultAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindData() {
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
        case R.id.title_left_action:
            finish();
            break;
        }
    }

    @Override
    protected void onDestroy() {
        if (isFinishing() && GlobalState.testResultPackage == resultEntity) {
            GlobalState.testResultPackage = null;
        }
        super.onDestroy();
    }

}
