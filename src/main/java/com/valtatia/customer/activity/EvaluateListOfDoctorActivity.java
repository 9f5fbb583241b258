/*
 * Pages through a doctor's evaluations with a PullToRefreshView, requesting each page from
 * DoctorDataManager.getEvaluate with this activity as the callback. Pulling down reloads page 1,
 * and pulling up asks for pageIndex + 1. onSuccess replaces or extends the adapter's list
 * depending on the page number returned. Pull-up stays enabled only while fewer items are loaded
 * than the reported total. The doctor id comes from GlobalState.userId when that is set, and is
 * cleared there afterwards, or else from the intent extra.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.EvaluateEntity;
import com.valtatia.customer.remote.DoctorDataManager;
import com.valtatia.customer.remote.EvaluateListCallback;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.FooterRefreshListener;
import com.valtatia.customer.widget.HeaderRefreshListener;
import com.valtatia.customer.widget.PullToRefreshView;

import java.util.ArrayList;

/**
 * 查看医生评价
 */
public class EvaluateListOfDoctorActivity extends BaseActivity implements EvaluateListCallback, HeaderRefreshListener, FooterRefreshListener {

	private PullToRefreshView refreshView;
	private EvaluateListAdapter adapter;
	DoctorDataManager presenter;
	private int doctorId;
	// 分页索引
	private int pageIndex = 1;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_evaluate_list);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView pullToRefreshView) {
		// A header refresh always restarts from page 1 whatever has already been loaded.
		presenter.getEvaluate(doctorId, 1, this);
	}

	@Override
	public void onError(String message) {
		ToastUtil.show(this, message);
		// Both completions are called because the failed request may have come from either a
		// header or a footer refresh.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onSuccess(ArrayList<EvaluateEntity> evaluates, int nextPageIndex, int total) {
		if(evaluates != null) {
			pageIndex = nextPageIndex;
			// Page 1 replaces the list and later pages append. With a total of 25 and pages of 10,
			// pull-up stays on at 10 and 20 items and goes off once 25 >= 25.
			if(pageIndex == 1) {
				adapter.evaluates = evaluates;
				refreshView.onHeaderRefreshComplete(presenter.currentDateTime());
			} else {
				adapter.evaluates.addAll(evaluates);
				refreshView.onFooterRefreshComplete();
			}
			if(adapter.evaluates.size() >= total) {
				refreshView.setPullUp(false);
			} else {
				refreshView.setPullUp(true);
			}
			adapter.notifyDataSetChanged();
		} else {
			// A null list only stops the refresh indicators, and the page index and data are left
			// unchanged.
			refreshView.onHeaderRefreshComplete();
			refreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void initData() {
		presenter = DoctorDataManager.getInstance();
		Integer id = GlobalState.userId;
		if (id != null) {
			// Copying the id into the intent keeps it available after GlobalState.userId is
			// cleared below, because the intent survives activity recreation.
			getIntent().putExtra("doctorId", id.intValue());
		}
		doctorId = getIntent().getIntExtra("doctorId", 0);
		GlobalState.userId = null;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView pullToRefreshView) {
		presenter.getEvaluate(doctorId, pageIndex + 1, this);
	}

	@Override
	public void initViews() {
		AllHeadView headView = (AllHeadView)findViewById(R.id.evaluateListHeadView);
		headView.setContent(getString(R.string.evaluate_head));

		refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
		// Pull-up starts off and is enabled by onSuccess only when more items remain.
		refreshView.setPullDown(true);
		refreshView.setPullUp(false);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		ListView listView = (ListView)findViewById(R.id.listView);
		adapter = new EvaluateListAdapter(this);
		listView.setAdapter(adapter);
		//添加空view
		View emptyView = View.inflate(this, R.layout.foot_item_evaluate_list, null);
		((TextView) emptyView).setText(R.string.evaluate_empty);
		// The empty view is sized to fill the list's parent and starts hidden.
		// ListView.setEmptyView needs it attached to the hierarchy before it can switch its
		// visibility.
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		emptyView.setVisibility(View.GONE);
		((ViewGroup)listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
		// This is called last, after both refresh listeners are set, to begin the first pull-down
		// refresh.
		refreshView.headerRefreshing();
	}

	@Override
	public void bindData() {
	}

	@Override
	public void onClickEvent(View v) {
		switch(v.getId()) {
			case R.id.backTv:
				finish();
				break;
		}
	}
}
