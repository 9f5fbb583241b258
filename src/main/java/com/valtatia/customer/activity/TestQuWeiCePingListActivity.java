/*
 * Shows a paged list for one test type, loaded through TestCenterModel, with pull-down to reload
 * and pull-up for the next page. initData reads the type id and name from the intent, and
 * initViews sets up the pull view and adapter and puts the header into its refreshing state. Each
 * request passes this activity as the listener for onSuccess and onError, and results arriving
 * while the page is finishing are dropped.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.TestQuWeiCePingListEntity;
import com.valtatia.customer.remote.TestCenterModel;
import com.valtatia.customer.remote.TestQuWeiCePingListListener;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.FooterRefreshListener;
import com.valtatia.customer.widget.HeaderRefreshListener;
import com.valtatia.customer.widget.PullToRefreshView;

@Deprecated
public class TestQuWeiCePingListActivity extends BaseActivity implements TestQuWeiCePingListListener,HeaderRefreshListener,FooterRefreshListener{
    private TestCenterModel presenter = null;
    private int typeId =-1;
    private String typeName;
    /**
     * Last page number received. It is 0 until the first result, and the footer request asks for
     * this value plus one.
     */
    private int pageNumber=0;
    private int totalCount=0;
    private PullToRefreshView pullRefreshView;
    TestQuWeiCePingListEntity listEntity;;
    private TestQuWeiCePingListAdapter adapter;
    private ListView listView;

    /**
     * typeId and typeName travel as extras, and a missing typeId is read back as -1.
     */
    public static void start(Context context,int typeId,String typeName){
        context.startActivity(new Intent(context,TestQuWeiCePingListActivity.class).putExtra("typeId", typeId).putExtra("typeName", typeName));
    }
    @Override
    public void initLayout() {
        setContentView(R.layout.layout_test_wei_cp_list);
        
    }
    @Override
    public void onSuccess(TestQuWeiCePingListEntity entity) {
        if(isFinishing()){
            return;
        }
        // Page 1 replaces the whole list, so a pull-down reload drops earlier pages. Any later
        // page is appended to listEntity, which therefore needs a page-1 result first.
        if (entity.getPageNumber() == 1) {
            listEntity = entity;
            pullRefreshView.onHeaderRefreshComplete(presenter.currentDateTime());
        } else {
            listEntity.getList().addAll(entity.getList());
            pullRefreshView.onFooterRefreshComplete();
        }
        pageNumber = entity.getPageNumber();
        totalCount = entity.getTotalCount();
        // Pull-up stays on only while fewer items are held than the server total. With totalCount
        // 25 and 10 items after page 1 it is on, and once page 3 brings the count to 25 it turns
        // off.
        pullRefreshView.setPullUp(listEntity.getList().size() < totalCount);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        presenter.getTestQuWeiCePingListByType(typeId, 1, this);

    }
    @Override
    public void onError(String message) {
        if (isFinishing()) {
            return;
        }
        // The failing request could be either kind, so both refresh states are ended.
        pullRefreshView.onHeaderRefreshComplete();
        pullRefreshView.onFooterRefreshComplete();
        ToastUtil.show(this, message);
    }
    
    @Override
    public void initData() {
        presenter = TestCenterModel.getInstance();
        typeId = getIntent().getIntExtra("typeId", -1);
        typeName = getIntent().getStringExtra("typeName");
    }
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        presenter.getTestQuWeiCePingListByType(typeId, this.pageNumber + 1, this);
    }
    @Override
    public void initViews() {
        AllHeadView headView = (AllHeadView) findViewById(R.id.wei_cp_list_head);
        headView.setContent(typeName);
        pullRefreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);
        pullRefreshView.setPullDown(true);
        pullRefreshView.setPullUp(false);
        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterRefreshListener(this);
        listView = (ListView) findViewById(R.id.qementlistview);
        adapter = new TestQuWeiCePingListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        pullRefreshView.headerRefreshing();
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

}
