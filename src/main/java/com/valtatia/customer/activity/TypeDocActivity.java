/*
 * Lists consultants of one type, with paging and pull-to-refresh. initData takes a prepared
 * response from GlobalState.dataRepository and clears it at once, so each response is used by one
 * page only. The type id, title and first list data come from that response, or from the intent
 * when it is absent. DocListview does the loading for both refreshes and page changes.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.widget.ImageView;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ApiRequestFactory;
import com.valtatia.customer.model.ConsultListResponse;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.DocListview;
import com.valtatia.customer.widget.IndexSelectedListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

@Deprecated
public class TypeDocActivity extends BaseActivity implements IndexSelectedListener, PtrHandler {
    private AllHeadView headView;
    private PtrClassicFrameLayout refreshLayout;
    private DocListview listView;
    private ApiRequestFactory presenter;
    private int typeId;
    private ImageView imageView;
    private ConsultListResponse typeInfo;
    
    @Override
    public void initLayout() {
        setContentView(R.layout.layout_type_doc);
        
    }
    @Override
    public void onIndexSelected(int index) {
        // The other search arguments are fixed and equal in both calls, which differ only in the
        // page index and the first flag, so a page change and a refresh query the same filter.
        listView.loadData(Boolean.valueOf(false), presenter.searchDoctorsByType(index, typeId, 0, 0, 0, 2, 0, ""));
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        listView.loadData(Boolean.valueOf(true), presenter.searchDoctorsByType(1, typeId, 0, 0, 0, 2, 0, ""));
    }
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh starts only when the library's default check finds the content unable to scroll
        // further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
    @Override
    public void initData() {
        typeInfo = GlobalState.dataRepository;
        GlobalState.dataRepository = null;
        presenter = ApiRequestFactory.getInstance();
        // The typeID extra wins. Without it, the response's count is used, or 0 when no response
        // was left.
        typeId = getIntent().getIntExtra("typeID", typeInfo != null ? typeInfo.count : 0);
    }
    @Override
    public void initViews() {
        headView = (AllHeadView) findViewById(R.id.type_doc_head);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrdocFramelayout);
        listView = (DocListview) findViewById(R.id.type_doc_listview);
        imageView = (ImageView) findViewById(R.id.imageview);
    }

    @Override
    public void bindData() {
        headView.setContent(typeInfo != null ? typeInfo.remark : getIntent().getStringExtra("typeName"));
        listView.setupList(this, imageView, true, typeInfo);
        refreshLayout.setPtrHandler(this);
        refreshLayout.setInterceptEventWhileWorking(true);
    }
    @Override
    public void onClickEvent(View view) {
        // Any click closes the page, whichever view sent it.
        finish();
    }

}
