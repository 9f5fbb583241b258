/*
 * Privacy settings page with a do-not-disturb toggle and two rows that open the gesture settings
 * and modify pages. The toggle is restored from the inherited pageTracker store under
 * "shared_key_dnd" in bindData, and every change is written back immediately in onCheckedChanged.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.valtatia.customer.R;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.CenterItem;

public class PrivateManageActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	private ToggleButton dndToggle;
	private CenterItem modifyItem;
	private CenterItem gestureItem;

	/**
	 * Opens the given page with a plain intent that carries no extras.
	 */
	private void startPage(Class<?> clazz) {
		Intent intent = new Intent(this, clazz);
		startActivity(intent);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_privite_manage);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		((AllHeadView) findViewById(R.id.head)).setContent(getString(R.string.private_manage));
		gestureItem = (CenterItem) findViewById(R.id.privite_gesture_item);
		modifyItem = (CenterItem) findViewById(R.id.privite_modify_item);
		dndToggle = (ToggleButton) findViewById(R.id.dnd_toggle);
		dndToggle.setOnCheckedChangeListener(this);
	}

	@Override
	public void bindData() {
		// The change listener is attached in initViews. If that has already run, restoring a
		// stored state that differs from the toggle's initial one fires onCheckedChanged, which
		// writes the same value back.
		dndToggle.setChecked(pageTracker.getBoolean("shared_key_dnd"));
		gestureItem.setOnClickListener(this);
		modifyItem.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each flip is saved at once, so the stored value needs no save step when the page closes.
		pageTracker.put("shared_key_dnd", isChecked);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.privite_gesture_item:
			startPage(SettingGestureActivity.class);
			break;
		case R.id.privite_modify_item:
			startPage(ModifyActivity.class);
			break;
		}
	}
}
