/*
 * Shows one scale's test history as a paged list with pull-to-refresh, taking the scale from
 * GlobalState.scale instead of the intent. Pulling down asks UserRecordModel for page 1 and
 * replaces the scale's history; pulling up asks for the page after pageIndex and appends to it.
 * Both results arrive through the TestHistoryListener callbacks, which set pull-up from the page
 * length and then redraw the adapter. initViews reads scaleEntity, so initData must have run
 * first, and the first page is requested at the end of initViews.
 */
package com.valtatia.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.ScaleEntity;
import com.valtatia.customer.entity.TestHistoryEntity;
import com.valtatia.customer.remote.TestHistoryListener;
import com.valtatia.customer.remote.UserRecordModel;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.FooterRefreshListener;
import com.valtatia.customer.widget.HeaderRefreshListener;
import com.valtatia.customer.widget.PullToRefreshView;

import java.util.ArrayList;

public class MyRecordTestConterActivity extends BaseActivity implements
		TestHistoryListener, HeaderRefreshListener, FooterRefreshListener {

	/**
	 * Set from GlobalState.scale in initData; its history list is the data that each loaded page
	 * replaces or extends.
	 */
	ScaleEntity scaleEntity;
	private ListView listView;
	private PullToRefreshView refreshView;
	UserRecordModel presenter;
	/**
	 * A response with fewer rows than this is taken as the last page.
	 */
	private static int pageSize = 15;
	/**
	 * The page index reported by the latest response; onFooterRefresh asks for the one after it.
	 */
	private int pageIndex = 1;
	private TestHistoryAdapter adapter;

	/**
	 * The entity travels through GlobalState.scale rather than the intent. initData takes it and
	 * the slot is cleared when the page finishes, so it must be set before startActivity.
	 */
	public static void start(Activity context, ScaleEntity scaleEntity) {
		Intent intent = new Intent(context, MyRecordTestConterActivity.class);
		GlobalState.scale = scaleEntity;
		context.startActivity(intent);
	}

	void openWebPage(String title, String url) {
		WebActivity.start(this, title, url);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_myrecord_testcenter);

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header refresh always starts again at page 1, so onFirstPageLoaded replaces whatever
		// pages were loaded before.
		presenter.getTestHistory(scaleEntity.getScaleId(),
				GlobalState.getUserId(), 1, this);
	}

	@Override
	public void onError(String e) {
		// The request may have come from either end, so both the header and the footer indicators
		// are stopped.
		if (!isFinishing()) {
			ToastUtil.show(this ,  R.string.network_error);
			refreshView.onHeaderRefreshComplete(presenter.currentDateTime());
			refreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onFirstPageLoaded(ArrayList<TestHistoryEntity> historyEntityList,
			int m_pageIndex, int m_totalCount) {
		if (isFinishing()) {
			return;
		}
		// a page shorter than the page size means there is nothing more to load
		if (historyEntityList != null && historyEntityList.size() < pageSize) {
			// Example: a page of 15 rows keeps pull-up on; a page of 9 rows turns it off.
			refreshView.setPullUp(false);
		} else {
			refreshView.setPullUp(true);
		}
		// The list is replaced, not merged, and pageIndex takes the index the response reports.
		scaleEntity.setHistory(historyEntityList);
		pageIndex = m_pageIndex;
		adapter.notifyDataSetChanged();
		refreshView.onHeaderRefreshComplete(presenter.currentDateTime());
	}

	@Override
	public void initData() {
		scaleEntity = GlobalState.scale;
		presenter = UserRecordModel.getInstance();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Asks for the page after the last one loaded. onNextPageLoaded later
		// overwrites pageIndex with the index the response reports.
		presenter.getTestHistory(scaleEntity.getScaleId(),
				GlobalState.getUserId(), pageIndex + 1, this);
	}

	@Override
	public void onNextPageLoaded(ArrayList<TestHistoryEntity> historyEntityList,
			int m_pageIndex, int m_totalCount) {
		if (isFinishing()) {
			return;
		}
		// Same end-of-data rule as the first page: a full page of 15 rows leaves pull-up on.
		if (historyEntityList != null && historyEntityList.size() < pageSize) {
			refreshView.setPullUp(false);
		} else {
			refreshView.setPullUp(true);
		}
		// Appends to the list set by onFirstPageLoaded. Pull-up is first turned on only by a
		// page-loaded callback, so a next page follows a first page.
		scaleEntity.getHistory().addAll(historyEntityList);
		pageIndex = m_pageIndex;
		adapter.notifyDataSetChanged();
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void initViews() {
		((AllHeadView) findViewById(R.id.head)).setContent(scaleEntity
				.getScaleName());
		listView = (ListView) findViewById(R.id.listview);
		refreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);
		// Pull-down starts enabled; pull-up stays off until a loaded page shows there may be more.
		refreshView.setPullDown(true);
		refreshView.setPullUp(false);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		adapter = new TestHistoryAdapter(this);
		listView.setOnItemClickListener(adapter);
		listView.setAdapter(adapter);
		// Runs after both listeners are registered, so the first load goes through
		// onHeaderRefresh.
		refreshView.headerRefreshing();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows from the current history each time the page comes back to the
		// foreground.
		adapter.notifyDataSetChanged();
	}
	@Override
	public void bindData() {

	}

	@Override
	public void onClickEvent(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.leftBtn:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The slot is cleared only when the page is really closing and still holds this page's
		// entity. A rotation therefore keeps it, and an entity set later by another start call is
		// left alone.
		if (isFinishing() && GlobalState.scale == scaleEntity) {
			GlobalState.scale = null;
		}
		super.onDestroy();
	}

}
