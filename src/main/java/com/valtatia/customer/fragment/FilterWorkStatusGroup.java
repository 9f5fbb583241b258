/*
 * Wires the four work-status buttons of the filter popup into a FilterOptionGroup. It commits and
 * highlights the first button when constructed.
 */
package com.valtatia.customer.fragment;

import android.view.View;
import android.widget.Button;

import com.valtatia.customer.R;

/**
 * Work status options with tags -1 (all), 0, 1 and 2, sent under the key "workStatus".
 */
class FilterWorkStatusGroup extends FilterOptionGroup {
	final FilterPopupWindow popup;

	FilterWorkStatusGroup(FilterPopupWindow popup, View contentView) {
		super(popup);
		this.popup = popup;

		// 初始内容
		options = new Button[4];
		// 全部按钮显示
		options[0] = (Button) contentView
				.findViewById(R.id.doctor_filter_work_status_all);
		options[1] = (Button) contentView
				.findViewById(R.id.doctor_filter_work_status_idle);
		options[2] = (Button) contentView
				.findViewById(R.id.doctor_filter_work_status_consulting);
		options[3] = (Button) contentView
				.findViewById(R.id.doctor_filter_work_status_resting);

		// The group listens to its own buttons, so each click records that button's tag as pending
		// through FilterOptionGroup.onClick.
		options[0].setOnClickListener(this);
		options[1].setOnClickListener(this);
		options[2].setOnClickListener(this);
		options[3].setOnClickListener(this);

		options[0].setTag(Integer.valueOf(-1));
		options[1].setTag(Integer.valueOf(0));
		options[2].setTag(Integer.valueOf(1));
		options[3].setTag(Integer.valueOf(2));

		key = "workStatus";
		// 默认选择的按钮
		committedButton = options[0];
		// onClick sets selectedTag to -1 and highlights the first button. Clearing pendingButton
		// afterwards stops this starting state from counting as a change on confirm.
		this.onClick(options[0]);
		pendingButton = null;
	}
}
