/*
 * Lays out a TestQuWeiCePingFragment's types as a list. The first row is the fragment's banner,
 * and each following row shows up to three types.
 */
package com.valtatia.customer.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valtatia.customer.entity.TestQuWeiCePint2Entity;

import java.util.ArrayList;

class TestQuWeiCePingAdapter extends BaseAdapter {
	final TestQuWeiCePingFragment fragment;

	TestQuWeiCePingAdapter(TestQuWeiCePingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (fragment.testData != null) {
			if (fragment.testData.getTypes() != null) {
				ArrayList<TestQuWeiCePint2Entity> types = fragment.testData
						.getTypes();
				if (types != null) {
					int size = types.size();
					int rows = 0;
					// The row count is size divided by three, rounded up. For example, 7 types
					// give 3 grid rows, and with the banner the count is 4. With no types, the
					// list holds only the banner.
					if (size % 3 == 0) {
						rows = size / 3;
					} else {
						rows = size / 3 + 1;
					}
					count = rows;
				}
			}
		}
		// 有banner占一行
		count += 1;
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Two view types keep the list from giving a banner view to a grid row, or a grid view to
		// the banner.
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			convertView = fragment.bannerView.getRootView();
		} else {
			TestQuWeiCePingViewHolder holder = null;
			// Grid rows exist only when types is non-null, because otherwise getCount returns 1.
			int pos = position - 1;
			// 第二项,填充
			if (null == convertView) {
				holder = new TestQuWeiCePingViewHolder(this);
				convertView = holder.rootView;
			} else {
				holder = (TestQuWeiCePingViewHolder) convertView.getTag();
			}

			ArrayList<TestQuWeiCePint2Entity> types = fragment.testData
					.getTypes();

			holder.startIndex = pos * 3;

			for (int i = 0; i < 3; i++) {
				int index = pos * 3 + i;
				// Cells past the end of the list are made invisible, keeping their width, and
				// cleared so a recycled row shows nothing old. For example, row pos 2 of 7 types
				// fills only index 6.
				if (index < types.size()) {
					TestQuWeiCePint2Entity item = types.get(index);

					holder.cells[i].setVisibility(View.VISIBLE);
					holder.labels[i].setText(item.getName());

					fragment.imageLoaderManager.getImageLoader().displayImage(item.getUrl(),
							holder.images[i],
							fragment.imageLoaderManager.getDisplayOptions());
					// The item tag tells the fragment, which listens to each cell, which type was
					// tapped.
					holder.cells[i].setTag(item);
				} else {
					holder.cells[i].setVisibility(View.INVISIBLE);
					holder.labels[i].setText("");
					holder.images[i].setImageBitmap(null);
				}
			}

		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
}
