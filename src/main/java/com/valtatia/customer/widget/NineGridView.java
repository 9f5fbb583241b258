/*
 * Lays out a 3 by 3 grid of cell images in a square as wide as the screen and builds the
 * PatternNode list that a PatternView overlay uses for hit testing. Node bounds and child layout
 * come from the same formula, so touches on the overlay line up with the drawn cells.
 * setParentView must be called to size both views and add the grid, then the overlay, to a parent.
 */
package com.valtatia.customer.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtatia.customer.R;

import java.util.ArrayList;
import java.util.List;

public class NineGridView extends ViewGroup {

    private int cellSize;
    /**
     * A divisor, not pixels: each cell is inset by cellSize / margin on every side.
     */
    private int margin = 6;
    private int[] screenSize;
    private List<PatternNode> cells;
    private PatternView patternView;
    private Context context;
    private boolean verifyMode;

    public NineGridView(Context context, boolean verifyMode, String expectedPath, final PatternListener listener) {
        super(context);
        screenSize = new int[]{
                context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels
        };
        // Cells are a third of the screen width, so the grid spans the full width; e.g. 1080 px
        // gives cellSize 360.
        cellSize = screenSize[0] / 3;
        cells = new ArrayList<PatternNode>();
        this.context = context;
        this.verifyMode = verifyMode;
        initCells();
        patternView = new PatternView(context, cells, verifyMode, expectedPath, listener);
    }

    private void initCells() {
        for (int i = 0; i < 9; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.pattern_grid);
            addView(imageView);
            invalidate();

            int row = i / 3;
            int col = i % 3;

            // With cellSize 360 and margin 6 the inset is 60, so cell 4 (row 1, col 1) spans 420
            // to 660 on both axes.
            int cx = col * cellSize + cellSize / margin;
            int cy = row * cellSize + cellSize / margin;
            int cw = cellSize * col + cellSize - cellSize / margin;
            int ch = cellSize * row + cellSize - cellSize / margin;

            // PatternNode takes left, right, top, bottom in that order; ids run 1 to 9 row by row
            // and are the digits of a pattern path.
            PatternNode cell = new PatternNode(cx, cw, cy, ch, imageView, i + 1);
            cells.add(cell);
        }
    }

    public void resetAfterDelay(long delay) {
        patternView.resetAfterDelay(delay);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            int row = i / 3;
            int col = i % 3;

            // The bounds passed to onLayout are ignored; children are placed with the same formula
            // as the nodes so hits and visuals match.
            int cx = col * cellSize + cellSize / margin;
            int cy = row * cellSize + cellSize / margin;
            int cw = cellSize * col + cellSize - cellSize / margin;
            int ch = cellSize * row + cellSize - cellSize / margin;

            child.layout(cx, cy, cw, ch);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // Each child is measured with the grid's own specs; layout then gives it its real
            // bounds.
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setParentView(ViewGroup parentView) {
        // Both views get the same square size, width by width, matching the overlay's bitmap.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenSize[0], screenSize[0]);
        setLayoutParams(params);
        patternView.setLayoutParams(params);
        parentView.addView(this);
        // The overlay is added after the grid, so in a parent that stacks its children it draws
        // above the grid and gets touches first.
        parentView.addView(patternView);
    }
}
