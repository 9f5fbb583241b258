/*
 * ViewGroup that places children left to right and starts a new row when the next child, with its
 * horizontal margins, would pass the width. onMeasure measures each child and sums the widest row
 * and the row heights. onLayout regroups children into rows and rowHeights and positions them,
 * each row as tall as its tallest child including vertical margins. Children carry
 * MarginLayoutParams, which the generateLayoutParams overrides supply and both passes cast to.
 */
package com.valtatia.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
	private List<List<View>> rows = new ArrayList<>();
	private List<Integer> rowHeights = new ArrayList<>();

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// -1 is MATCH_PARENT, for both width and height.
		return new ViewGroup.MarginLayoutParams(-1, -1);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new ViewGroup.MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new ViewGroup.MarginLayoutParams(p);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Rows are rebuilt on every layout pass, so the lists are emptied first.
		this.rows.clear();
		this.rowHeights.clear();
		int width = getWidth();
		int lineHeight = 0;
		int lineWidth = 0;
		int row = 0;
		List<View> lineViews = new ArrayList<>();
		int childCount = getChildCount();
		int index = 0;
		while (index < childCount) {
			View child = getChildAt(index);
			ViewGroup.MarginLayoutParams childParams = (ViewGroup.MarginLayoutParams) child
					.getLayoutParams();
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			// With width 300 and three children of 120 each including margins, the running widths
			// are 120 and 240, then 360 passes 300, so the third child starts row two. A child
			// wider than the whole width on an empty row first closes an empty row of height 0.
			if (lineWidth + (childWidth + childParams.leftMargin + childParams.rightMargin) > width) {
				this.rowHeights.add(Integer.valueOf(lineHeight));
				this.rows.add(lineViews);
				lineHeight = 0;
				lineWidth = 0;
				lineViews = new ArrayList<>();
			}
			lineWidth += childWidth + childParams.leftMargin + childParams.rightMargin;
			lineHeight = Math
					.max(lineHeight, childHeight + childParams.topMargin + childParams.bottomMargin);
			lineViews.add(child);
			index++;
		}
		// The loop never closes the last row, so it is added here; with no children, one empty row
		// of height 0 results.
		this.rowHeights.add(Integer.valueOf(lineHeight));
		this.rows.add(lineViews);
		int rowCount = this.rows.size();
		int top = 0;
		while (row < rowCount) {
			List<View> rowViews = this.rows.get(row);
			int rowHeight = this.rowHeights.get(row).intValue();
			int left = 0;
			for (int column = 0; column < rowViews.size(); ++column) {
				View view = rowViews.get(column);
				// GONE children still counted toward row width during grouping but are not placed.
				if (view.getVisibility() == View.GONE)
					continue;
				ViewGroup.MarginLayoutParams viewParams = (ViewGroup.MarginLayoutParams) view
						.getLayoutParams();
				// Coordinates are relative to this view, so the l and t arguments are not used.
				int childLeft = left + viewParams.leftMargin;
				int childTop = top + viewParams.topMargin;
				view
						.layout(childLeft, childTop, childLeft
								+ view.getMeasuredWidth(), childTop
								+ view.getMeasuredHeight());
				left += view.getMeasuredWidth()
						+ viewParams.rightMargin
						+ viewParams.leftMargin;
			}
			++row;
			// Each row starts where the previous row's tallest child, margins included, ended.
			top += rowHeight;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure sets a provisional size that setMeasuredDimension below replaces.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		int sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		int modeWidth = View.MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
		int height = 0;
		int width = 0;
		int lineWidth = 0;
		int lineHeight = 0;
		int childCount = getChildCount();
		for (int index = 0; index < childCount; ++index) {
			View child = getChildAt(index);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			ViewGroup.MarginLayoutParams childParams = (ViewGroup.MarginLayoutParams) child
					.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + childParams.leftMargin
					+ childParams.rightMargin;
			int heightWithTop = child.getMeasuredHeight() + childParams.topMargin;
			int childHeight = heightWithTop + childParams.bottomMargin;
			// Same wrap test as onLayout, but against the spec width. With width 300, widths 120,
			// 120, 120 and heights 40, 50, 30, row one is 240 by 50 and row two 120 by 30, giving
			// 240 by 80.
			if (childWidth + lineWidth > sizeWidth) {
				// Start a new line with this child.
				width = Math.max(width, lineWidth);
				height += lineHeight;
				lineWidth = childWidth;
				lineHeight = childHeight;
			} else {
				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
			// The last child closes the final row; with no children, width and height stay 0.
			if (index == childCount - 1) {
				width = Math.max(width, lineWidth);
				height += lineHeight;
			}
		}
		// 1073741824 is MeasureSpec.EXACTLY (1 << 30), so an exact spec keeps its size. AT_MOST
		// and UNSPECIFIED use the computed content size.
		setMeasuredDimension(modeWidth == 1073741824 ? sizeWidth : width,
				modeHeight == 1073741824 ? sizeHeight : height);
	}
}
