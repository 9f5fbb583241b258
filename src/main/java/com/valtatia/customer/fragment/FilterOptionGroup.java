/*
 * Base for one row of filter buttons. A click makes its button pending and records the button's
 * Integer tag as selectedTag. commitPending turns the pending button into the committed choice,
 * and revertPending restores the committed button's highlight and tag.
 */
package com.valtatia.customer.fragment;

import android.view.View;
import android.widget.Button;

abstract class FilterOptionGroup implements View.OnClickListener {
	final FilterPopupWindow popup;

	protected String key;
	protected Button[] options;
	protected int selectedTag;

	// 提交点击按钮
	protected Button committedButton;
	// 等待点击按钮
	protected Button pendingButton;

	FilterOptionGroup(FilterPopupWindow popup) {
		this.popup = popup;
	}

	void commitPending() {
		if (pendingButton != null) {
			committedButton = pendingButton;
			pendingButton = null;
		}
	}

	/**
	 * The selected button is made unclickable, so clicking it again does nothing, and all the
	 * others are enabled again.
	 */
	void highlight(Button pointedButton) {
		for (Button button : options) {
			// drawable存在按钮状态selector
			if (pointedButton == button) {
				button.setSelected(true);
				button.setClickable(false);
			} else {
				button.setSelected(false);
				button.setClickable(true);
			}
		}
	}

	void revertPending() {
		if (pendingButton != null) {
			// Clicking the committed button again restores selectedTag and the highlight. It also
			// sets pendingButton, which is why pendingButton is cleared below.
			this.onClick(committedButton);
		}
		pendingButton = null;
	}

	@Override
	public void onClick(View v) {
		// Every option button must carry an Integer tag for this cast.
		this.selectedTag = (Integer) v.getTag();
		this.pendingButton = (Button) v;
		highlight((Button) v);
	}
}
