/*
 * One cell of the nine-cell pattern grid, holding its hit rectangle, center point, numeric id and
 * a display state that also swaps the cell's image. PatternView reads the bounds for hit testing
 * and the centers for drawing lines, and sets the state as cells are selected, marked in error or
 * reset.
 */
package com.valtatia.customer.widget;

import android.widget.ImageView;

import com.valtatia.customer.R;

public class PatternNode {

    private int left;
    private int right;
    private int top;
    private int bottom;
    private int centerX;
    private int centerY;
    /**
     * 0 is idle, 1 selected, 2 error; any other value is stored without changing the image.
     */
    private int state;
    private ImageView image;
    private int id;

    public PatternNode(int left, int right, int top, int bottom, ImageView image, int id) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.image = image;
        // Integer center of the rectangle, e.g. left 420 and right 660 give centerX 540.
        centerX = (left + right) / 2;
        centerY = (top + bottom) / 2;
        this.id = id;
    }

    public int getLeft() {
        return left;
    }

    public void setState(int state) {
        this.state = state;
        switch (state) {
            case 0:
                image.setImageResource(R.drawable.pattern_grid);
                break;
            case 1:
                image.setImageResource(R.drawable.pattern_grid_normal);
                break;
            case 2:
                image.setImageResource(R.drawable.pattern_grid_error);
                break;
        }
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getState() {
        return state;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PatternNode other = (PatternNode) obj;
        if (bottom != other.bottom)
            return false;
        if (image == null) {
            if (other.image != null)
                return false;
        } else if (!image.equals(other.image))
            return false;
        if (left != other.left)
            return false;
        if (right != other.right)
            return false;
        if (top != other.top)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal nodes hash alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + bottom;
        result = prime * result + ((image == null) ? 0 : image.hashCode());
        result = prime * result + left;
        result = prime * result + right;
        result = prime * result + top;
        return result;
    }

    @Override
    public String toString() {
        return "Point [leftX=" + left + ", rightX=" + right + ", topY=" + top + ", bottomY=" + bottom
                + "]";
    }
}
