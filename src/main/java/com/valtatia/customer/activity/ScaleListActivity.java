/*
 * Lists scale tests page by page in a pull-to-refresh list. Pulling down requests page 1 and
 * replaces the adapter's items; pulling up requests the page after pageIndex and appends to them.
 * Each result updates pageIndex, ends the matching refresh indicator and turns pull-up on or off.
 * The view opens already in header refresh.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.widget.ListView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.TestInfo;
import com.valtatia.customer.remote.ConsultApi;
import com.valtatia.customer.remote.TestInfoListCallback;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.FooterRefreshListener;
import com.valtatia.customer.widget.HeaderRefreshListener;
import com.valtatia.customer.widget.PullToRefreshView;

import java.util.ArrayList;

public class ScaleListActivity extends BaseActivity implements TestInfoListCallback,
        HeaderRefreshListener, FooterRefreshListener {

    private PullToRefreshView refreshView;
    private ListView listView;
    private ScaleListAdapter adapter;
    private ConsultApi testService;
    /**
     * Last page received. Only a non-null result moves it, so after a failed pull-up the next
     * attempt asks for the same page again.
     */
    private int pageIndex = 1;
    ImageLoaderManager imageLoader;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_scale_list);
    }

    @Override
    public void onTestInfosLoaded(ArrayList<TestInfo> testInfos, int pageIndex, int pageCount) {
        // A null list leaves pageIndex and the items alone and only stops both refresh indicators.
        if (testInfos != null) {
            this.pageIndex = pageIndex;
            // Page 1 replaces the whole list, so a pull-down also drops any pages appended
            // earlier.
            if (this.pageIndex == 1) {
                adapter.scales = testInfos;
                refreshView.onHeaderRefreshComplete(testService.currentDateTime());
            } else {
                adapter.scales.addAll(testInfos);
                refreshView.onFooterRefreshComplete();
            }
            // pageCount is compared with the number of items held, not pages. With 20 items and
            // pageCount 45, pull-up stays on; at 45 or more it is turned off.
            if (adapter.scales.size() >= pageCount) {
                refreshView.setPullUp(false);
            } else {
                refreshView.setPullUp(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void onError(int code, String error) {
        // Both indicators are stopped, since the failed request may have come from either end.
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        ToastUtil.show(this, error);
    }

    @Override
    public void initData() {
        testService = ConsultApi.getInstance();
        imageLoader = ImageLoaderManager.getInstance(this);
    }

    @Override
    public void initViews() {
        refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
        // Only pull-down is allowed at first; pull-up is turned on by a result that holds fewer
        // items than pageCount.
        refreshView.setPullDown(true);
        refreshView.setPullUp(false);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new ScaleListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        // Opens in header refresh state; adapter and refreshView are set before this because
        // result callbacks use both.
        refreshView.headerRefreshing();
    }

    @Override
    public void bindData() {
        AllHeadView headView = (AllHeadView) findViewById(R.id.scale_list_head);
        headView.setContent(getString(R.string.scale_record));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        testService.getProTestList(1, this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        testService.getProTestList(pageIndex + 1, this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            default:
                break;
        }
    }
}
