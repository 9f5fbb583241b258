/*
 * Linear layout whose measured height is forced to two fifths of the width the parent offers.
 * Integer division truncates, so a width of 501 gives 200.
 */
package com.valtatia.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 高度固定为宽度2/5的布局
 * */
public class ScaleRelativeLayout extends LinearLayout{
    public ScaleRelativeLayout(Context context) {
        super(context);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first by the superclass. Only this layout's own size is
        // overwritten afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取到父容器给予的宽度
        int size = MeasureSpec.getSize(widthMeasureSpec);
        //高度为其宽度的2/5
        setMeasuredDimension(size,size*2/5);
    }
}
