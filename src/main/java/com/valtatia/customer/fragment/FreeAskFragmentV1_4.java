/*
 * Shows the free-ask home screen: a title bar, five tappable sections that open question,
 * specialist or test screens, and an auto-scrolling banner carousel. onCreateView inflates the
 * layout, builds the carousel, fills it from BannerCache when cached banners exist, and registers
 * the fragment with the shared ConfigManager. onActivityCreated then wires the click listeners, so
 * it relies on the view fields set earlier. When banners are loaded, onBannersLoaded saves them to
 * the cache and to bannerEntities. Their order matches the URL list given to the carousel, because
 * onBannerClick looks entities up by position.
 */
package com.valtatia.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valtatia.customer.R;
import com.valtatia.customer.activity.AskQuestionActivity;
import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.activity.SpecialistActivity;
import com.valtatia.customer.activity.TestCenterMainActivity;
import com.valtatia.customer.activity.TestQuWeiCePingSelectAnswerActivity;
import com.valtatia.customer.activity.TestSplashActivity;
import com.valtatia.customer.b.BannerCache;
import com.valtatia.customer.e.ConfigManager;
import com.valtatia.customer.e.DataLoadListener;
import com.valtatia.customer.entity.MainBannerEntity;
import com.valtatia.customer.g.AppLogger;
import com.valtatia.customer.g.EventTracker;
import com.valtatia.customer.g.ToastUtil;
import com.valtatia.customer.g.UserSession;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.BannerCarouselView;
import com.valtatia.customer.widget.BannerClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FreeAskFragmentV1_4 extends BaseFragment implements View.OnClickListener, DataLoadListener, BannerClickListener {
	private AllHeadView headView;// 标题栏

	// 布局控件
	private LinearLayout askQuestionLayout // 提问
			, specialistTwoLayout
			, testCenterLayout // 测试中心
			, specialistZeroLayout
			, specialistOneLayout;

	private BannerCarouselView bannerView;

	private ConfigManager configManager;
	
	/**
	 * Kept in the same order as the URL list given to bannerView, so a carousel position indexes
	 * straight into it.
	 */
	private List<MainBannerEntity> bannerEntities;

	private void launchActivity(Class<?> cls) {
		Intent intent = new Intent(getActivity(), cls);
		startActivity(intent);
	}

	@Override
	public void onBannerClick(int position) {
		// Only type 1 banners act. A user id of -1 sends the user to login. Otherwise subtype 1
		// opens the test splash and subtype 2 opens the select-answer screen, each with a scaleId
		// parsed from the forward URL.
		MainBannerEntity entity = bannerEntities.get(position);
		if(entity.getType()==1){
			if(UserSession.getUserId()==-1){
				startActivity(new Intent(getActivity(),LoginActivity.class));
			}else{
				if(entity.getSubType()==1){
					String forwardUrl = entity.getForwardUrl();
					try {
						// 跳转地址中 ?json= 之后为JSON参数
						String json = forwardUrl.split("\\?json=")[1];
						// For example, "page?json={\"scaleId\":7}" splits into "{\"scaleId\":7}",
						// giving scaleId 7. A URL without "?json=" fails at index 1, and bad JSON
						// or a missing key throws too; every such case is logged and reported with
						// a toast.
						JSONObject jsonObject = new JSONObject(json);
						long scaleId = jsonObject.getLong("scaleId");
						TestSplashActivity.start(getActivity(),entity.getSubType(), scaleId,"首页");
					} catch (Exception e) {
						AppLogger.log(e);
						ToastUtil.show(getActivity(), "解析数据失败");
					}
				}else if(entity.getSubType()==2){
					String forwardUrl = entity.getForwardUrl();
					try {
						String json = forwardUrl.split("\\?json=")[1];
						JSONObject jsonObject = new JSONObject(json);
						// Same parsing as subtype 1, but scaleId is read as an int here instead of
						// a long.
						int scaleId = jsonObject.getInt("scaleId");
						TestQuWeiCePingSelectAnswerActivity.start(getActivity(), scaleId, "首页");
					} catch (Exception e) {
						AppLogger.log(e);
						ToastUtil.show(getActivity(), "解析数据失败");
					}
				}
			}
		}else if(entity.getType()==2){
			
		}
	}

	@Override
	public void showToast(String str){
		ToastUtil.show(getActivity(), str);
	}

	@Override
	public void onBannersLoaded(ArrayList<MainBannerEntity> items) {
		// The list is cached so a later onCreateView can show banners before any new load, and it
		// replaces bannerEntities so click positions refer to the new list.
		BannerCache cache = BannerCache.getInstance();
		cache.setEntityClass(MainBannerEntity.class);
		cache.saveBanners(items);
		bannerEntities = items;
		// The carousel takes only image URLs, one per entity in the same order.
		ArrayList<String> arrayList = new ArrayList<String>();
		for (MainBannerEntity entity : items) {
			arrayList.add(entity.getUrl());
		}
		bannerView.setData(arrayList);
		bannerView.start();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 标题栏的设置
		headView.setContent(getString(R.string.free_ask_title));
		headView.init();
		// 设置监听
		askQuestionLayout.setOnClickListener(this);
		specialistTwoLayout.setOnClickListener(this);
		testCenterLayout.setOnClickListener(this);
		specialistZeroLayout.setOnClickListener(this);
		specialistOneLayout.setOnClickListener(this);
		bannerView.setClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The three specialist sections differ only in the int passed to SpecialistActivity.start:
		// 0, 1 or 2.
		switch (v.getId()) {
			case R.id.ask_question_layout:
				EventTracker.trackAskQuestion(getActivity(), "首页");
				AskQuestionActivity.start(getActivity(), null, 0, 0L, true);
				break;
			case R.id.specialist_zero_layout:
				SpecialistActivity.start(getActivity(), 0);
				break;
			case R.id.specialist_two_layout:
				SpecialistActivity.start(getActivity(), 2);
				break;
			case R.id.test_center_layout:
				launchActivity(TestCenterMainActivity.class);
			break;
			case R.id.specialist_one_layout:
				SpecialistActivity.start(getActivity(), 1);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		configManager = ConfigManager.getInstance();
		View view = inflater.inflate(R.layout.fragment_free_ask_v1_4, null);
		// 标题栏
		headView = (AllHeadView) view.findViewById(R.id.headView);
		askQuestionLayout = (LinearLayout) view.findViewById(R.id.ask_question_layout);
		specialistTwoLayout = (LinearLayout) view.findViewById(R.id.specialist_two_layout);
		testCenterLayout = (LinearLayout) view.findViewById(R.id.test_center_layout);
		specialistZeroLayout = (LinearLayout) view.findViewById(R.id.specialist_zero_layout);
		specialistOneLayout = (LinearLayout) view.findViewById(R.id.specialist_one_layout);

		// The carousel is built in code, and its view is added into the banner_move_layout frame.
		bannerView = new BannerCarouselView(getActivity(), 160);
		View bannerContentView = bannerView.getView();
		FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.banner_move_layout);
		frameLayout.addView(bannerContentView);
		// If the cache is null or empty, the carousel stays unstarted until onBannersLoaded
		// supplies data.
		bannerEntities = BannerCache.getInstance().getBanners();
		if(bannerEntities != null && bannerEntities.size()!=0){
			ArrayList<String> arrayList = new ArrayList<String>();
			for(MainBannerEntity entity : bannerEntities){
				arrayList.add(entity.getUrl());
			}
			bannerView.setData(arrayList);
			bannerView.start();
		}
		configManager.registerListener(this);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Scrolling stops while the fragment is hidden and restarts when it is shown again.
		if(hidden){
			bannerView.stop();
		}else{
			bannerView.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
