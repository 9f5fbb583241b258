package com.valtatia.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

/**
 * Adapter view with one selected position. It holds one row view per adapter position; a subclass
 * places them.
 */
public class WheelPicker extends AdapterView<SpinnerAdapter> {

	SpinnerAdapter adapter;
	int selectedPosition = 0;
	private WheelDataObserver observer = new WheelDataObserver(this);

	public WheelPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public SpinnerAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		selectedPosition = 0;
		reloadItems();
	}

	@Override
	public View getSelectedView() {
		return selectedPosition < getChildCount() ? getChildAt(selectedPosition) : null;
	}

	@Override
	public void setSelection(int position) {
		selectedPosition = position;
		requestLayout();
	}

	@Override
	public int getSelectedItemPosition() {
		return selectedPosition;
	}

	/**
	 * Replaces the rows with fresh views from the adapter, reusing the old ones, and keeps the
	 * selection inside the new count.
	 */
	void reloadItems() {
		int count = adapter == null ? 0 : adapter.getCount();
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++) {
			old[i] = getChildAt(i);
		}
		removeAllViewsInLayout();
		for (int i = 0; i < count; i++) {
			View row = adapter.getView(i, i < old.length ? old[i] : null, this);
			addViewInLayout(row, i, row.getLayoutParams() != null ? row.getLayoutParams()
					: new WheelLayoutParams(-1, -2), true);
		}
		if (selectedPosition >= count) {
			selectedPosition = Math.max(count - 1, 0);
		}
		requestLayout();
		invalidate();
	}
}
