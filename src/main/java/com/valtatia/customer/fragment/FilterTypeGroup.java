/*
 * Wires the three type buttons of the filter popup into a FilterOptionGroup. It starts with the
 * first button committed and highlighted.
 */
package com.valtatia.customer.fragment;

import android.view.View;
import android.widget.Button;

import com.valtatia.customer.R;

/**
 * 过滤出
 *
 */
class FilterTypeGroup extends FilterOptionGroup {
	/**
	 * Three options with tags -1 (all), 1 and 0, sent under the key "type".
	 */
	final FilterPopupWindow popup;

	FilterTypeGroup(FilterPopupWindow popup,
			View contentView) {
		super(popup);
		this.popup = popup;

		// 初始全部展示
		options = new Button[3];
		options[0] = (Button) contentView
				.findViewById(R.id.doctor_filter_type_all);
		options[1] = (Button) contentView
				.findViewById(R.id.doctor_filter_type_blue);
		options[2] = (Button) contentView
				.findViewById(R.id.doctor_filter_type_yellow);

		// 初始点击
		options[0].setOnClickListener(this);
		options[1].setOnClickListener(this);
		options[2].setOnClickListener(this);

		// The tags must be set before the onClick call below, because onClick reads the clicked
		// button's tag.
		options[0].setTag(Integer.valueOf(-1));
		options[1].setTag(Integer.valueOf(1));
		options[2].setTag(Integer.valueOf(0));

		key = "type";
		committedButton = options[0];
		this.onClick(options[0]);
		// Clearing pendingButton makes the initial choice count as committed, so a confirm with no
		// changes does not report onConfirm.
		pendingButton = null;
	}
}
