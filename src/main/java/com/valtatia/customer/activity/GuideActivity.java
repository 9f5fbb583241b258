/*
 * Shows a first-run guide as a ViewPager of four full-screen pages, each backed by one drawable
 * from images and carrying an enter button and a link button. The guide is left either by the
 * enter button or by a drag on the last page that ends without settling. Both exits store the
 * version code under "guideversion" in pageTracker and open MainActivity. initData also starts a
 * CacheClearTask.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.LinearLayout;

import com.valtatia.customer.R;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.util.CacheClearTask;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements OnPageChangeListener {
    ArrayList<View> pageViews;
    private ViewPager pager;
	private int[] images = new int[] {
			R.drawable.bitmap_1,
			R.drawable.bitmap_2,
			R.drawable.bitmap_3,
			R.drawable.bitmap_4
	};
	private GuidePagerAdapter adapter;
	/**
	 * isMoving is set true while the pager settles and false when a drag starts, and it is read
	 * when the pager goes idle.
	 */
	private boolean isMoving;

	private void buildPages() {
		pageViews = new ArrayList<>();
		for(int i = 0; i < images.length; i++) {
			View contentView = View.inflate(this, R.layout.page_guide, null);
			contentView.setBackgroundResource(images[i]);
			// Each page fills the pager in both directions.
			contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			pageViews.add(contentView);

			// Every page gets both listeners, so the enter and link buttons work on whichever page
			// they appear.
			contentView.findViewById(R.id.enterButton).setOnClickListener(this);
			contentView.findViewById(R.id.guide_recover).setOnClickListener(this);
		}
	}



	@Override
	public void initLayout() {
		setContentView(R.layout.guide);
	}

	@Override
	public void initData() {
		new CacheClearTask(this, null).execute();
	}

	@Override
	public void initViews() {
		pager = (ViewPager)findViewById(R.id.pager);
		buildPages();
	}

	@Override
	public void bindData() {
		adapter = new GuidePagerAdapter(this);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch(v.getId()) {
			case R.id.enterButton:
				// The current version code is stored before MainActivity opens.
				pageTracker.put("guideversion", Integer.valueOf(UserApplication.getInstance().getVersionCode()));
				startActivity(new Intent(this, MainActivity.class));
				finish();
				break;
			case R.id.guide_recover:
				// Opens WebActivity with the recover title and a fixed page address, and the guide
				// stays open underneath.
				WebActivity.start(this, getString(R.string.guide_recover), "http://www.clinic.example:80/certifiedInformation");
				break;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch(state) {
			case ViewPager.SCROLL_STATE_IDLE:
				// Swiping onto the last page goes drag, settling (isMoving true), idle, so the
				// guide stays. A further drag past the last page goes drag (false), idle with no
				// settling, so it exits.
				if(pager.getCurrentItem() == adapter.getCount() - 1 && !isMoving){
					pageTracker.put("guideversion", Integer.valueOf(UserApplication.getInstance().getVersionCode()));
					startActivity(new Intent(this, MainActivity.class));
					finish();
				}
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				isMoving = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				isMoving = true;
				break;
		}
	}

	@Override
	public void onPageSelected(int pos) {
	}
}
