/*
 * Shows a paged list of test scales under a banner of pictures. Pull-down reloads the first page
 * through getScaleTypes, which replaces testData, resets the paging counters and fills the banner.
 * Pull-up requests the next page for testData's type id, and its items are appended to the list
 * held inside testData. Pull-up stays enabled only while fewer items are loaded than the server's
 * total. Banner auto-scroll runs only while the fragment is visible, and a row tap opens the
 * scale's splash screen, or the login screen for a user who is not logged in.
 */
package com.valtatia.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valtatia.customer.R;
import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.activity.TestSplashActivity;
import com.valtatia.customer.entity.TestCenterMainBannerEntity;
import com.valtatia.customer.entity.TestCenterScaleItemEntity;
import com.valtatia.customer.entity.TestCenterScaleListEntity;
import com.valtatia.customer.entity.TestZhuanYeCePing1Entity;
import com.valtatia.customer.remote.TestCenterModel;
import com.valtatia.customer.remote.TestScaleListCallback;
import com.valtatia.customer.remote.ZhuanYeCePingCallback;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.BannerView;
import com.valtatia.customer.widget.FooterRefreshListener;
import com.valtatia.customer.widget.HeaderRefreshListener;
import com.valtatia.customer.widget.OnPositionChangedListener;
import com.valtatia.customer.widget.PullToRefreshView;

import java.util.ArrayList;

@Deprecated
public class TestZhuanYeCePingFragment extends BaseFragment implements OnClickListener, TestScaleListCallback,
		ZhuanYeCePingCallback, HeaderRefreshListener, FooterRefreshListener {

	private PullToRefreshView refreshView;
	private ListView listView;
	private TestZhuanYeCePingAdapter adapter;

	private TestCenterModel testCenterModel;

	BannerView bannerView;
	ImageLoaderManager imageLoaderManager;
	TestZhuanYeCePing1Entity testData;

	/**
	 * Both counters start at zero and are overwritten from the first-page response in updateList.
	 */
	private int totalCount = 0;
	private int pageNumber = 0;

	/**
	 * Copies the paging counters from testData, enables pull-up only while items remain, then
	 * refreshes the adapter. For example, with 20 items loaded and a total of 45, pull-up stays
	 * on; once 45 are loaded it turns off. If reading the paging fields fails, the failure is
	 * logged and the previous counters are kept.
	 */
	private void updateList() {
		try {
			pageNumber = testData.getScales().getPageNumber();
			totalCount = testData.getScales().getTotalCount();
		} catch (Exception e) {
			AppLog.warn("onGetZhuanYeCePingDataSuccess", e);
		}
		refreshView.setPullUp(testData.getScales().getList().size() < totalCount);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Passes this fragment to the banner's position-change listener when the field is initialised.
	 */
	private OnPositionChangedListener bannerListener = new TestZhuanYeCePingBannerListener(this);

	/**
	 * Receives a first page: it ends the header refresh with the model's current time, replaces
	 * testData and refreshes the paging state and banner.
	 */
	@Override
	public void onSuccess(TestZhuanYeCePing1Entity testData) {
		if (isDetached())
			return;

		refreshView.onHeaderRefreshComplete(testCenterModel.currentDateTime());
		this.testData = testData;
		updateList();

		ArrayList<String> urls = new ArrayList<String>();
		for (TestCenterMainBannerEntity e : testData.getPictures()) {
			urls.add(e.getUrl());
		}
		bannerView.setImages(urls);

		if (!isHidden())
			bannerView.startAutoScroll();
	}

	/**
	 * Receives a further page of scale items and appends them to the list held by the stored
	 * first-page entity.
	 */
	@Override
	public void onSuccess(TestCenterScaleListEntity testData) {
		if (isDetached())
			return;
		this.testData.getScales().getList().addAll(testData.getList());
		// updateList resets pageNumber to the page number stored in the first-page response, so
		// the new page number is worked out before that call and restored after it. For example,
		// with pageNumber 1, page 2 arrives, updateList sets pageNumber back to 1, and it is then
		// set to 2.
		int loadedPage = pageNumber + 1;
		updateList();
		pageNumber = loadedPage;
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onError(String message) {
		if (isDetached())
			return;
		// Ends the header refresh so the pull-down indicator stops even when the first page fails.
		refreshView.onHeaderRefreshComplete();
		ToastUtil.show(getActivity(), message);
	}

	@Override
	public void onScaleListError(String message) {
		if (isDetached())
			return;
		// Ends the footer refresh so another pull-up can retry the same page, since pageNumber was
		// not advanced.
		ToastUtil.show(getActivity(), message);
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Reloads from the first page; the result arrives through the first-page onSuccess.
		testCenterModel.getScaleTypes(this);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Requests the page after pageNumber for testData's type id, so testData must already be
		// loaded.
		testCenterModel.getTestScaleListByType(testData.getTypeId(), pageNumber + 1, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		testCenterModel = TestCenterModel.getInstance();
		imageLoaderManager = ImageLoaderManager.getInstance(getActivity());
		bannerView = new BannerView(this.getActivity(), 140);
		bannerView.setListener(bannerListener);

		View view = inflater.inflate(R.layout.test_center_quweiceping, null, false);
		refreshView = (PullToRefreshView) view.findViewById(R.id.refresh_view);
		// Pull-down is on from the start; pull-up stays off until updateList finds more items to
		// load.
		refreshView.setPullDown(true);
		refreshView.setPullUp(false);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView = (ListView) view.findViewById(R.id.list_view);
		adapter = new TestZhuanYeCePingAdapter(this);
		listView.setAdapter(adapter);
		// The view is put into the header-refreshing state when it is created, and the first-page
		// callbacks end that state.
		refreshView.headerRefreshing();

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		// A user id of -1 means no login, so the login screen opens instead of the test.
		if (GlobalState.getUserId() == -1) {
			Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
			startActivity(loginIntent);
		} else {
			// The clicked view's tag must hold a TestCenterScaleItemEntity; its name, intro and id
			// go to the splash screen together with testData's type id.
			TestCenterScaleItemEntity testItem = (TestCenterScaleItemEntity) v.getTag();
			TestSplashActivity.startScale(this.getActivity(), this.testData.getTypeId(), testItem.getName(),
					testItem.getScaleIntro(), testItem.getId(), "心检中心-专业测评");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			// The null checks cover calls that arrive before onCreateView has created the banner.
			if (bannerView != null)
				bannerView.stopAutoScroll();
		} else {
			if (bannerView != null)
				bannerView.startAutoScroll();
		}
	}

}
