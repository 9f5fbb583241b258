/*
 * Shows a paged list of consult entries for one of three categories, chosen by the "type" intent
 * extra, with a header image and title for each category. Pulling down asks ServiceApi for page 1,
 * and pulling up asks for the next page; both answer through onResult or onError. onResult keeps
 * currentPage and the consults list in step with the page number the server reports, and turns
 * pull-up loading off once every entry is held. The list view, refresh view and adapter must exist
 * before a response arrives, and bindData sets them up.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.model.ConsultListResponse;
import com.valtatia.customer.remote.ConsultPageListener;
import com.valtatia.customer.remote.ServiceApi;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.FooterRefreshListener;
import com.valtatia.customer.widget.HeaderRefreshListener;
import com.valtatia.customer.widget.PullToRefreshView;

import java.util.ArrayList;

@Deprecated
public class SpecialistActivity extends BaseActivity implements ConsultPageListener, HeaderRefreshListener, FooterRefreshListener {

	/**
	 * The last page number reported by the server; the next footer refresh asks for this plus one.
	 */
	private int currentPage = 1;

	private ServiceApi consultManager;

	ArrayList<ConsultEntity> consults;

	private ListView listView;

	private ConsultListAdapter adapter;

	private PullToRefreshView refreshView;

	ImageLoaderManager loadingHelper;

	int type;

	private AllHeadView headView;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_specialist);
	}

	@Override
	public void onResult(ConsultListResponse consultList, int type) {

		// A page above 1 is appended, and page 1 replaces the list, with null treated as empty.
		// Any other page number leaves the list as it was.
		currentPage = consultList.pageNumber;

		if (currentPage > 1) {
			consults.addAll(consultList.consults);
		} else if (currentPage == 1) {
			consults = (ArrayList) (consultList.consults != null ? consultList.consults : new ArrayList<ConsultEntity>());
		}

		// Pull-up stays on only while fewer entries are held than totalCount. With 25 in total and
		// pages of 10, it turns off after page 3 brings the count to 25.
		if (consults.size() >= consultList.totalCount) {
			refreshView.setPullUp(false);
		} else {
			refreshView.setPullUp(true);
		}
		// Both completions are called because either a header or a footer refresh may be the one
		// in progress.
		refreshView.onHeaderRefreshComplete(consultManager.currentDateTime());
		refreshView.onFooterRefreshComplete();

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		consultManager.fetchConsultList(this, type, 1);
	}

	@Override
	public void onError(String msg) {
		ToastUtil.show(this, R.string.request_data_error);
		// Resets both refresh indicators for the same reason as in onResult, without touching the
		// list or the page number.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void initData() {
		consultManager = ServiceApi.getInstance();

		loadingHelper = ImageLoaderManager.getInstance(this);

		type = getIntent().getIntExtra("type", 0);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		consultManager.fetchConsultList(this, type, currentPage + 1);
	}

	@Override
	public void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		headView = (AllHeadView) findViewById(R.id.specialist_head_view);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
	}

	@Override
	public void bindData() {

		adapter = new ConsultListAdapter(this);

		View headerView = View.inflate(this, R.layout.header_specialist, null);
		ImageView headerImageView = (ImageView) headerView.findViewById(R.id.specialist_decorate_image);

		// Types other than 0, 1 and 2 leave the header image and the title unset.
		switch (type) {
		case 0:
			headView.setContent(getString(R.string.title_activity_specialist));
			headerImageView.setImageResource(R.drawable.specialist_bg_counsellor);
			break;
		case 1:
			headerImageView.setImageResource(R.drawable.specialist_bg_pulmonologist);
			headView.setContent(getString(R.string.title_activity_pulmonologist));
			break;
		case 2:
			headerImageView.setImageResource(R.drawable.specialist_bg_doctor_endocrine);
			headView.setContent(getString(R.string.title_activity_endocrinology));
			break;
		}

		// The header is added before setAdapter, which older ListView versions require, and is
		// passed as not selectable so taps on it are not item clicks.
		listView.addHeaderView(headerView, null, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);

		// 下拉刷新
		refreshView.setPullDown(true);
		refreshView.setPullUp(false);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.headerRefreshing();

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.consult_btn_chat:
			startActivity(new Intent(this, KnowlageActivity.class));
			break;
		case R.id.head_back:
			finish();
			break;
		}
	}

}
