/*
 * Shows one list page of the test center: a banner of pictures above a list, both filled from a
 * single getTestTypes request issued when the view is created. A loading dialog covers the
 * request, and the success and error callbacks dismiss it. On success the entity is stored in
 * testData, the list adapter is notified and the banner gets the picture URLs. Banner auto-scroll
 * runs only while the fragment is visible, and a row tap opens TestQuWeiCePingListActivity, or the
 * login screen for a user who is not logged in.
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
import com.valtatia.customer.activity.TestQuWeiCePingListActivity;
import com.valtatia.customer.entity.TestCenterMainBannerEntity;
import com.valtatia.customer.entity.TestQuWeiCePing1Entity;
import com.valtatia.customer.entity.TestQuWeiCePint2Entity;
import com.valtatia.customer.remote.TestCenterModel;
import com.valtatia.customer.remote.TestQuWeiCePing1Callback;
import com.valtatia.customer.util.AnalyticsEvents;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.BannerView;
import com.valtatia.customer.widget.FooterRefreshListener;
import com.valtatia.customer.widget.HeaderRefreshListener;
import com.valtatia.customer.widget.LoadingDialog;
import com.valtatia.customer.widget.OnPositionChangedListener;
import com.valtatia.customer.widget.PullToRefreshView;

import java.util.ArrayList;

@Deprecated
public class TestQuWeiCePingFragment extends BaseFragment implements OnClickListener, TestQuWeiCePing1Callback,
		HeaderRefreshListener, FooterRefreshListener {

	private PullToRefreshView refreshView;
	private ListView listView;
	private TestQuWeiCePingAdapter adapter;

	private TestCenterModel testCenterModel;

	BannerView bannerView;
	ImageLoaderManager imageLoaderManager;
	TestQuWeiCePing1Entity testData;

	private LoadingDialog loadingDialog;
	/**
	 * Passes this fragment to the banner's position-change listener when the field is initialised.
	 */
	private OnPositionChangedListener bannerListener = new TestQuWeiCePingBannerListener(this);

	@Override
	public void onSuccess(TestQuWeiCePing1Entity testData) {
		// A detached fragment ignores late results, because the views and dialog below belong to
		// its layout.
		if (isDetached())
			return;

		loadingDialog.dismiss();
		this.testData = testData;
		// The adapter is notified after testData is replaced, since it reads the new entity on
		// rebind.
		adapter.notifyDataSetChanged();

		ArrayList<String> urls = new ArrayList<String>();
		for (TestCenterMainBannerEntity e : testData.getPictures()) {
			urls.add(e.getUrl());
		}
		bannerView.setImages(urls);

		// Auto-scroll starts only when the fragment is visible; onHiddenChanged starts or stops it
		// later.
		if (!isHidden())
			bannerView.startAutoScroll();
	}

	@Override
	public void onError(String message) {
		loadingDialog.dismiss();
		ToastUtil.show(getActivity(), message);
	}

	/**
	 * Both pull directions are turned off in onCreateView, so this and onFooterRefresh do nothing.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		testCenterModel = TestCenterModel.getInstance();
		imageLoaderManager = ImageLoaderManager.getInstance(getActivity());
		// The banner is created here in code with 140 as its second argument, and the
		// bannerListener field is attached to it.
		bannerView = new BannerView(this.getActivity(), 140);
		bannerView.setListener(bannerListener);

		// Inflated without a parent, so the returned view is attached by the fragment framework.
		View view = inflater.inflate(R.layout.test_center_quweiceping, null, false);
		refreshView = (PullToRefreshView) view.findViewById(R.id.refresh_view);
		refreshView.setPullDown(false);
		refreshView.setPullUp(false);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView = (ListView) view.findViewById(R.id.list_view);
		adapter = new TestQuWeiCePingAdapter(this);
		listView.setAdapter(adapter);

		// The request is issued here, and the loading dialog is created and shown just after; both
		// callbacks dismiss it.
		testCenterModel.getTestTypes(this);

		loadingDialog = new LoadingDialog(getActivity());
		loadingDialog.showMessage(getString(R.string.loading_center));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		// A user id of -1 means no login, so the login screen opens instead of the test list.
		if (GlobalState.getUserId() == -1) {
			Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
			startActivity(loginIntent);
		} else {
			// The clicked view's tag must hold a TestQuWeiCePint2Entity, whose id and name choose
			// the list to open.
			TestQuWeiCePint2Entity testItem = (TestQuWeiCePint2Entity) v.getTag();
			AnalyticsEvents.trackSelectInterestTestCategory(getActivity(), testItem.getName());
			TestQuWeiCePingListActivity.start(this.getActivity(), testItem.getId(), testItem.getName());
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
