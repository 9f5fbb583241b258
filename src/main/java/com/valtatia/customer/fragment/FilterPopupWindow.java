/*
 * Builds a filter popup made of five option groups, each holding a committed and a pending choice.
 * The window is built on the first show. Confirm commits the pending choices, reset makes every
 * group's first option pending, and dismissal reverts anything not committed. onResult turns each
 * group's selectedTag into a query parameter and skips tag -1. applySelection forces every group
 * back to its first option.
 */
package com.valtatia.customer.fragment;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valtatia.customer.R;
import com.valtatia.customer.activity.MainActivity;
import com.valtatia.customer.util.GestureUtil;

public class FilterPopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener,
		ConsultFilter {

	private Activity activity;

	private PopupWindow popupWindow;

	private View anchorView;
	private FilterOptionGroup[] options;
	private Button confirmButton;
	private Button resetButton;

	private FilterResultListener listener;

	public FilterPopupWindow(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void hide() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void show(View anchorView) {
		if (popupWindow == null) {
			// This block runs only on the first show. Later calls just show the existing window at
			// the new anchor, so the size is never recalculated.
			popupWindow = new PopupWindow(activity);

			// 弹出窗体可点击
			popupWindow.setFocusable(true);

			// 设置背景色 点击PopupWindow的外部区域时, 视图界面会消失
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			// 可点击外部消失
			popupWindow.setOutsideTouchable(true);

			// 视图界面生成
			View contentView = View.inflate(activity,
					R.layout.dialog_doctor_filter, null);

			// 确认和重置
			confirmButton = (Button) contentView
					.findViewById(R.id.doctor_filter_confirm);
			resetButton = (Button) contentView
					.findViewById(R.id.doctor_filter_reset);

			// 设置可选的选项
			options = new FilterOptionGroup[5];
			options[0] = new SexSelector(this, contentView);
			options[1] = new FilterWorkStatusGroup(this, contentView);
			options[2] = new StarSelector(this, contentView);
			options[3] = new FilterTypeGroup(this, contentView);
			options[4] = new ServiceTypeSelector(this, contentView);

			// 监听
			confirmButton.setOnClickListener(this);
			resetButton.setOnClickListener(this);

			popupWindow.setContentView(contentView);
			popupWindow.setOnDismissListener(this);

			int[] location = new int[2];
			anchorView.getLocationInWindow(location);

			MainActivity mainActivity = (MainActivity) activity;
			int tabHeight = mainActivity.getTabHeight();

			int screenHeight = GestureUtil.getScreenHeight(activity);
			// The height runs from below the anchor to the screen bottom, plus the tab height.
			// Example: screen 1920, tab 150, anchor top 300 and anchor height 100 give 1920 + 150
			// - 300 - 100 = 1670.
			int maxPopupHeight = screenHeight + tabHeight - location[1]
					- anchorView.getHeight();
			popupWindow.setWidth(mainActivity.getTabWidth());
			popupWindow.setHeight(maxPopupHeight);

			popupWindow.setAnimationStyle(R.style.popup_elevation_animation);
		}

		// The anchor is stored for the listener callbacks, which always report the latest anchor.
		this.anchorView = anchorView;
		popupWindow.showAsDropDown(anchorView, 0, 0);
	}

	@Override
	public void onResult(com.lidroid.xutils.http.RequestParams params) {
		// Before the first show there are no groups, so no parameters are added.
		if (options != null) {
			for (FilterOptionGroup group : options) {
				// selectedTag changes on every click, including clicks not yet committed.
				// Dismissal puts back the committed tag.
				if (group.selectedTag != -1) {
					params.addQueryStringParameter(group.key,
							String.valueOf(group.selectedTag));
				}
			}
		}
	}

	@Override
	public void setListener(FilterResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void applySelection() {
		if (options != null) {
			for (FilterOptionGroup group : options) {
				// Each group is set to its first option and committed at once, so onDismiss has no
				// pending change left to revert.
				group.onClick(group.options[0]);
				group.commitPending();
			}

			if (listener != null) {
				listener.onReset(anchorView);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.doctor_filter_confirm:
			// 清除显示的等待的并确认
			int appliedCount = 0;
			for (FilterOptionGroup group : options) {
				if (group.pendingButton != null) {
					// Committing must come before hide(). hide triggers onDismiss, and its
					// revertPending would otherwise undo these choices.
					group.commitPending();
					appliedCount++;
				}
			}

			hide();

			// Only a confirm that changed at least one group reports onConfirm. onDismiss
			// still reports onReset in either case.
			if (appliedCount > 0) {
				listener.onConfirm(anchorView);
			}
			break;

		case R.id.doctor_filter_reset:
			for (FilterOptionGroup group : options) {
				// These choices are only pending. They take effect if confirm follows, and they
				// are reverted if the popup is dismissed instead.
				group.onClick(group.options[0]);
			}
			break;

		default:
			break;
		}
	}

	// 点击其他区域,消失
	@Override
	public void onDismiss() {
		// 清除所有显示
		for (FilterOptionGroup group : options) {
			group.revertPending();
		}

		if (listener != null) {
			listener.onReset(anchorView);
		}
	}
}
