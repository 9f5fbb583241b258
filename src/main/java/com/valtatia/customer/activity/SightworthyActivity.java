/*
 * Shows two tabbed fragments inside R.id.tabcontent: a newest list and a history list, switched by
 * two buttons that each have an underline indicator. The tabButtons, tabIndicators, fragments and
 * tabTitles arrays are parallel, so index i means the same tab in all four. Only the first
 * fragment is attached at bind time. The second is added the first time its tab is chosen, and
 * after that tabs switch by hiding and showing rather than replacing. The views must be looked up
 * and addFragments must have filled the fragments array before selectTab runs.
 */
package com.valtatia.customer.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.valtatia.customer.R;
import com.valtatia.customer.fragment.SightworthyHistoryFragment;
import com.valtatia.customer.fragment.SightworthyNewestFragment;
import com.valtatia.customer.widget.AllHeadView;

@Deprecated
public class SightworthyActivity extends BaseActivity {
	/**
	 * Also passed as each fragment's tag when it is added, so every attached fragment carries its
	 * tab title.
	 */
	private static final String[] tabTitles = { "Newest", "History" };

	private Button[] tabButtons;
	private View[] tabIndicators;

	private static final int selectedColor = Color.parseColor("#ff7043");
	private static final int unselectedColor = Color.parseColor("#999999");

	private Fragment[] fragments;

	/**
	 * Builds one transaction for all tabs. The chosen tab becomes unclickable, shows its indicator
	 * and highlight colour, and its fragment is added if needed and then shown. Every other tab is
	 * re-enabled, and its fragment is hidden only if already attached. For example, choosing index
	 * 1 for the first time adds the history fragment and hides the newest one. index must be 0 or
	 * 1.
	 */
	private void selectTab(int index) {

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < tabButtons.length; i++) {
			if (index == i) {
				tabButtons[i].setClickable(false);
				tabIndicators[i].setVisibility(View.VISIBLE);
				tabButtons[i].setTextColor(selectedColor);

				if (!fragments[i].isAdded()) {
					transaction.add(R.id.tabcontent, fragments[i], tabTitles[i]);
				}

				transaction.show(fragments[i]);
			} else {
				tabButtons[i].setClickable(true);
				tabIndicators[i].setVisibility(View.INVISIBLE);
				tabButtons[i].setTextColor(unselectedColor);

				if (fragments[i].isAdded()) {
					transaction.hide(fragments[i]);
				}
			}
		}

		transaction.commit();
	}

	private void addFragments() {
		fragments = new Fragment[tabTitles.length];

		// -1L is passed as the info id for the newest list; the history activity passes a real id
		// to the same fragment class.
		fragments[0] = SightworthyNewestFragment.newInstance(-1L);
		fragments[1] = SightworthyHistoryFragment.newInstance();

		// Only tab 0 is attached here, matching the first button that initViews leaves
		// unclickable.
		getSupportFragmentManager().beginTransaction().add(R.id.tabcontent, fragments[0], tabTitles[0]).commit();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_sightworthy);
	}

	@Override
	public void initData() {
		tracked = true;
	}

	@Override
	public void initViews() {
		((AllHeadView) findViewById(R.id.allHeadView)).setContent(getString(R.string.title_activity_sightworthy));
		tabButtons = new Button[tabTitles.length];
		tabIndicators = new View[tabTitles.length];

		tabButtons[0] = (Button) findViewById(R.id.tab_new);
		tabButtons[1] = (Button) findViewById(R.id.tab_old);

		tabIndicators[0] = findViewById(R.id.tab_new_ind);
		tabIndicators[1] = findViewById(R.id.tab_old_ind);

		tabButtons[0].setOnClickListener(this);
		tabButtons[0].setClickable(false); // mark as selected
		tabButtons[1].setOnClickListener(this);
	}

	@Override
	public void bindData() {
		addFragments();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tab_new:
			selectTab(0);
			break;
		case R.id.tab_old:
			selectTab(1);
			break;
		case R.id.head_back:
			finish();
			break;
		}
	}

}
