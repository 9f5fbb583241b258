/*
 * Searches doctors by keyword. The keyboard's search action hides the soft keyboard and trims the
 * input, and if the keyword isn't blank it calls autoRefresh on the pull-to-refresh frame.
 * onRefreshBegin then logs an analytics event and passes the ApiRequestFactory search request to
 * DocListview.loadData. keyword is the state shared by these two callbacks, so it must be set
 * before autoRefresh. A message posted 100 ms after bindData goes to FindDocSoftInputHandler.
 */
package com.valtatia.customer.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ApiRequestFactory;
import com.valtatia.customer.util.AnalyticsEvents;
import com.valtatia.customer.util.StringUtil;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.DocListview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

@Deprecated
public class FindDocActivity extends BaseActivity implements TextView.OnEditorActionListener, PtrHandler {

	private EditText searchInput;
	private PtrClassicFrameLayout refreshLayout;
	private DocListview listView;
	private ImageView emptyView;

	private ApiRequestFactory presenter;
	InputMethodManager inputManager;
	private String keyword;
	/**
	 * Receives the delayed message posted at the end of bindData.
	 */
	Handler handler = new FindDocSoftInputHandler(this);

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
		// Pulling down is allowed only when the library's default check says the content can be
		// pulled down.
		return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
		AnalyticsEvents.trackFindConsultByCategory(FindDocActivity.this, "搜索", "搜索次数");
		// The search always uses the last keyword stored by onEditorAction, so a manual pull
		// repeats that search.
		listView.loadData(true, presenter.searchDoctorsByWord(keyword));
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_find_consult);
	}

	@Override
	public void initData() {
		presenter = ApiRequestFactory.getInstance();
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	}

	@Override
	public void initViews() {
		searchInput = (EditText)findViewById(R.id.searchInput);
		refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.refreshLayout);
		listView = (DocListview)findViewById(R.id.docListView);
		emptyView = (ImageView)findViewById(R.id.emptyIv);
	}

	@Override
	public void bindData() {
		searchInput.setOnEditorActionListener(this);
		refreshLayout.setPtrHandler(this);
		// Touch events are intercepted by the frame while a refresh is running.
		refreshLayout.setInterceptEventWhileWorking(true);
		listView.setupList(null, emptyView, false, null);
		// Posts message 0 with a 100 ms delay once the views are bound.
		handler.sendEmptyMessageDelayed(0, 100);
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    switch(actionId) {
			case EditorInfo.IME_ACTION_SEARCH:
				inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
				// The keyword is trimmed, and a blank one shows a toast without starting a
				// refresh.
				keyword = searchInput.getText().toString().trim();
				if(StringUtil.isBlank(keyword))
					ToastUtil.show(this, R.string.find_input_keyword);
				else
					refreshLayout.autoRefresh();
				break;
		}
		// Returning false leaves the editor action unconsumed, so default handling still runs.
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
