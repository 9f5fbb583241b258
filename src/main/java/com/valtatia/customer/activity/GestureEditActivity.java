/*
 * Lets the user draw a new gesture on a NineGridView placed in lockContainer, echoing the drawn
 * path on a LockIndicator. Setup runs in onCreate while the BaseActivity hooks are left empty.
 * isFirstInput, drawPassword, updatePath and isValidPath are package-visible, so classes in this
 * package such as GestureEditListener, which gets this activity, can reach them. The reset button
 * restores the first-input state, clears the indicator and shows the first tip.
 */
package com.valtatia.customer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.widget.LockIndicator;
import com.valtatia.customer.widget.NineGridView;

public class GestureEditActivity extends BaseActivity {

	private FrameLayout lockContainer;
	TextView tipText,resetButton;
	private LockIndicator lockIndicator;
	NineGridView gestureView;

	boolean isFirstInput = true;
	String drawPassword = null;

	final void updatePath(String path) {
		lockIndicator.setPath(path);
	}

	final boolean isValidPath(String path) {
		// A path counts only if it has at least 3 characters, so "12" is rejected and "123" is
		// accepted.
		return !TextUtils.isEmpty(path) && path.length() >= 3;
	}

	private void findViews() {
		resetButton = (TextView)findViewById(R.id.resetButton);
		resetButton.setClickable(false);
		lockIndicator = (LockIndicator)findViewById(R.id.lockIndicator);
		tipText = (TextView)findViewById(R.id.tipText);
		lockContainer = (FrameLayout)findViewById(R.id.lockContainer);

		// The edit grid gets false and an empty string, where GestureVerifyActivity passes true
		// and the stored gesture.
		gestureView  = new NineGridView(this, false, "", new GestureEditListener(this));
		gestureView.setParentView(lockContainer);
		// An empty path clears the indicator.
		updatePath("");
	}

	private void bindListeners() {
		resetButton.setOnClickListener(this);
	}

	@Override
	public void initLayout() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {

	}

	@Override
	public void bindData() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set here after super.onCreate, because initLayout is empty in this class.
		setContentView(R.layout.activity_gesture_edit);
		findViews();
		bindListeners();
	}

	@Override
	public void onClickEvent(View v) {
		switch(v.getId()) {
			case R.id.resetButton:
				// A reset restores the first-input state, clears the indicator and shows the first
				// tip.
				isFirstInput = true;
				updatePath("");
				tipText.setText(getString(R.string.gesture_edit_tip_0));
				break;
		}
	}
}
