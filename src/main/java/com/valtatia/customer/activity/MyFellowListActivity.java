/*
 * List screen of the user's fellows, loaded through DoctorDataManager.getMyFellows and refreshed
 * by pulling down. onStart calls headerRefreshing on the refresh view, onHeaderRefresh requests
 * the list, and the reply reaches onSuccess or onError, both of which end the header refresh. The
 * first successful non-null reply replaces the adapter's list and turns pull-down off; pull-up is
 * off from the start. An empty view placed beside the list shows while the adapter has no rows.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.ViewGroup;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.remote.ConsultActionListener;
import com.valtatia.customer.remote.ConsultCallback;
import com.valtatia.customer.remote.DoctorDataManager;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.FooterRefreshListener;
import com.valtatia.customer.widget.HeaderRefreshListener;
import com.valtatia.customer.widget.PullToRefreshView;
import com.valtatia.customer.widget.SwipeListView;

import java.util.ArrayList;

public class MyFellowListActivity extends BaseActivity implements ConsultActionListener, ConsultCallback,
		HeaderRefreshListener, FooterRefreshListener {

	private PullToRefreshView refreshView;
	SwipeListView listView;
	MyFellowListAdapter adapter;
	DoctorDataManager consultService;
    ImageLoaderManager progressHelper;

	@Override
	public void initLayout() {
		this.setContentView(R.layout.activity_my_fellow);
	}

	@Override
	public void initData() {
		this.consultService = DoctorDataManager.getInstance();
		this.progressHelper = ImageLoaderManager.getInstance(this);
	}

	@Override
	public void initViews() {
		AllHeadView headView = (AllHeadView) findViewById(R.id.head_my_fellow);
		headView.setContent(getString(R.string.text_my_fellow));

		this.refreshView = (PullToRefreshView) findViewById(R.id.refresh_fellow_list);
		this.refreshView.setPullDown( true  );
		this.refreshView.setPullUp( false );
		this.refreshView.setOnHeaderRefreshListener(this);
		this.refreshView.setOnFooterRefreshListener(this);


		this.listView = (SwipeListView) findViewById(R.id.lv_fellow_list);
		
		this.adapter = new MyFellowListAdapter(this);
		this.listView.setAdapter(this.adapter);

        // The empty view has to be added to the list's parent before it can be drawn. setEmptyView
        // then shows it in place of the list while the adapter is empty.
        View emptyView = View.inflate(this, R.layout.layout_empty_footer, null);  
        emptyView.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setVisibility(View.GONE);  
  
        ViewGroup root = (ViewGroup) listView.getParent();  
        root.addView(emptyView);
        this.listView.setEmptyView(emptyView);
	}

	@Override
	public void bindData() {
	}

	@Override
	public void onClickEvent(View view) {
		switch( view.getId() ){
		case R.id.btn_head_left:
			finish();
			break;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Passes this as the callback, so the result arrives in onSuccess or onError.
		this.consultService.getMyFellows(GlobalState.getUserId(), this);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
	}
    @Override
    public void showLoading() {
    }
    @Override
    public void hideLoading() {
        ToastUtil.show(this, R.string.hint_data_loaded );
    }
    @Override
    public void showError(String error) {
        ToastUtil.show(this, R.string.error_load_failed );
    }

	@Override
	public void onSuccess(ArrayList<ConsultEntity> consults ) {
		if ( consults != null ){
			// Replaces the adapter's list outright. A null result keeps the old rows and leaves
			// pull-down on.
			this.adapter.consults = consults;
			this.refreshView.setPullDown(false);
			this.adapter.notifyDataSetChanged();
		}
		// On success the header shows the manager's current date-time label; onError shows an
		// error label instead.
		this.refreshView.onHeaderRefreshComplete( this.consultService.currentDateTime());
	}

	@Override
	public void onError(String error) {
	    this.refreshView.onHeaderRefreshComplete( getString(R.string.label_load_error));
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.refreshView.headerRefreshing();
	}
}
