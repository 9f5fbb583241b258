/*
 * Builds one grid row of three cells from the shared grid layout, caching each cell's container,
 * image and label by column index. It tags the root view with itself so TestZhuanYeCePingAdapter
 * can reuse it.
 */
package com.valtatia.customer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatia.customer.R;

/**
 * 性能: holder
 */
class TestZhuanYeCePingViewHolder {
	final TestZhuanYeCePingAdapter adapter;

	View rootView;
	LinearLayout[] cells;
	ImageView[] images;
	TextView[] labels;

	/**
	 * The index of this row's first item, which the adapter sets to row index times three.
	 */
	int startIndex;

	public TestZhuanYeCePingViewHolder(TestZhuanYeCePingAdapter adapter) {
		this.adapter = adapter;
		// The holder inflates the row itself, and the adapter uses rootView as the new convert
		// view.
		this.rootView = View.inflate(adapter.fragment.getActivity(),
				R.layout.test_center_grid_adapter, null);

		this.cells = new LinearLayout[3];
		this.images = new ImageView[3];
		this.labels = new TextView[3];

		this.cells[0] = (LinearLayout) rootView
				.findViewById(R.id.test_center_grid_0);
		this.images[0] = (ImageView) rootView
				.findViewById(R.id.test_center_grid_0_image);
		this.labels[0] = (TextView) rootView
				.findViewById(R.id.test_center_grid_0_label);

		this.cells[1] = (LinearLayout) rootView
				.findViewById(R.id.test_center_grid_1);
		this.images[1] = (ImageView) rootView
				.findViewById(R.id.test_center_grid_1_image);
		this.labels[1] = (TextView) rootView
				.findViewById(R.id.test_center_grid_1_label);

		this.cells[2] = (LinearLayout) rootView
				.findViewById(R.id.test_center_grid_2);
		this.images[2] = (ImageView) rootView
				.findViewById(R.id.test_center_grid_2_image);
		this.labels[2] = (TextView) rootView
				.findViewById(R.id.test_center_grid_2_label);

		// Each cell sends its clicks to the fragment, which finds the item from the tag the
		// adapter puts on the cell.
		for (LinearLayout cell : cells) {
			// 点击类型监听
			cell.setOnClickListener(adapter.fragment);
		}

		this.rootView.setTag(this);
	}
}
