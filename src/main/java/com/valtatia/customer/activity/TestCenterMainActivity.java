/*
 * Switches between two test fragments, a specialty list and an interest list, shown in the same
 * container and selected by two tab buttons with indicators. The specialty fragment is attached in
 * bindData and shown first, matching the unclickable specialty button set in initViews. The
 * interest fragment is added only the first time its tab is chosen, and later switches hide one
 * fragment and show the other. switchTab needs both the views and the fragments to exist.
 */
package com.valtatia.customer.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.valtatia.customer.R;
import com.valtatia.customer.fragment.TestQuWeiCePingFragment;
import com.valtatia.customer.fragment.TestZhuanYeCePingFragment;
import com.valtatia.customer.widget.AllHeadView;

@Deprecated
public class TestCenterMainActivity extends BaseActivity {

	private Button specialtyButton, interestButton;

	private View specialtyIndicator, interestIndicator;

	private static final int selectedColor = Color.parseColor("#ff7043");

	private static final int unselectedColor = Color.parseColor("#999999");

	/**
	 * 切换Tab
	 */
	private void switchTab(int tabId) {
		// Any id other than 1 selects the interest tab, so switchTab(2) and any other value behave
		// alike.
		boolean isSpecialty = (1 == tabId);

		// The selected button is made unclickable so a repeat tap cannot rerun the transaction;
		// the other button is re-enabled.
		specialtyButton.setClickable(!isSpecialty);

		interestButton.setClickable(isSpecialty);

		specialtyIndicator.setVisibility(isSpecialty ? View.VISIBLE : View.INVISIBLE);
		interestIndicator.setVisibility(isSpecialty ? View.INVISIBLE : View.VISIBLE);

		specialtyButton.setTextColor(isSpecialty ? selectedColor : unselectedColor);
		interestButton.setTextColor(isSpecialty ? unselectedColor : selectedColor);

		if (isSpecialty) {
			getSupportFragmentManager().beginTransaction().hide(interestFragment).show(specialtyFragment).commit();
		} else {
			// The first selection adds the interest fragment with tag "Interest"; later selections
			// only show it, so it is not added a second time.
			if (interestFragment.isAdded()) { // 如果已经添加，直接显示
				getSupportFragmentManager().beginTransaction().hide(specialtyFragment).show(interestFragment).commit();
			} else {
				getSupportFragmentManager().beginTransaction().hide(specialtyFragment)
						.add(R.id.test_center_content, interestFragment, "Interest").commit();
			}
		}

	}

	private TestZhuanYeCePingFragment specialtyFragment;

	private TestQuWeiCePingFragment interestFragment;

	/**
	 * 初始化Fragment
	 */
	private void initFragments() {
		specialtyFragment = new TestZhuanYeCePingFragment();
		interestFragment = new TestQuWeiCePingFragment();

		// Only the specialty fragment is attached up front, under the tag "Specialty".
		getSupportFragmentManager().beginTransaction().add(R.id.test_center_content, specialtyFragment, "Specialty").commit();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_test_center_main);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void initData() {
		tracked = true;
	}

	@Override
	public void initViews() {
		AllHeadView headView = (AllHeadView) findViewById(R.id.test_center_head_view);
		specialtyButton = (Button) findViewById(R.id.tab_zhuanye);
		interestButton = (Button) findViewById(R.id.tab_quwei);
		specialtyIndicator = findViewById(R.id.tab_zhuanye_indicator);
		interestIndicator = findViewById(R.id.tab_quwei_indicator);

		specialtyButton.setOnClickListener(this);
		specialtyButton.setClickable(false); // mark as selected
		interestButton.setOnClickListener(this);

		headView.setContent(getString(R.string.title_activity_test_center_main));
	}

	@Override
	public void bindData() {
		initFragments();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tab_zhuanye:
			switchTab(1);
			break;
		case R.id.tab_quwei:
			switchTab(2);
			break;
		case R.id.head_back:
			finish();
			break;
		}
	}

}
