/*
 * Vertical, centered layout that stacks an image above a grey message line, both built in code
 * with no XML layout. The icon_empty_box drawable and empty text are the defaults until setImage
 * and setText replace them.
 */
package com.valtatia.customer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.util.DensityUtil;

public class EmptyStateView extends LinearLayout {

    private ImageView imageView;
    private TextView textView;

    public EmptyStateView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Vertical orientation plus center gravity keeps the image and text stacked in the middle
        // of whatever space the view gets.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.icon_empty_box);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(imageView, params);

        textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#666666"));
        // Size is in scaled pixels, so it follows the user's font size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 20 dp gap between image and text, converted to pixels for the current screen density.
        params.topMargin = DensityUtil.dp2px(getContext(), 20);
        addView(textView, params);
    }

    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }

    public void setText(String message) {
        textView.setText(message);
    }
}
