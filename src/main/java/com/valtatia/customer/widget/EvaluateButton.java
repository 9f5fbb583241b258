/*
 * Vertical button built in code, with an icon above a text label, each taking a weighted share of
 * the height. initView reads the label text and size, two colours and two icons from the
 * evaluateButton styleable. setState switches the icon and label colour between the normal and
 * selected pairs.
 */
package com.valtatia.customer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatia.customer.R;

public class EvaluateButton extends LinearLayout {
	private ImageView iconView;
	private TextView labelView;
	private int normalColor;
	private int selectedColor;
	private int normalIcon;
	private int selectedIcon;

	public EvaluateButton(Context context) {
		super(context);
		// With null attributes the styleable reads all return their defaults below.
		initView(context, null);
	}

	public EvaluateButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	@SuppressLint({"NewApi"})
	public EvaluateButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.TRANSPARENT);
		// The indices are positions in R.styleable.evaluateButton: 0 text size, 1 text, 2 and 3
		// colours, 4 and 5 icons, 6 and 7 weights.
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.evaluateButton);
		this.iconView = new ImageView(context);
		this.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// A height of 0 with a weight makes the height come only from the weight share. With the
		// defaults, a 100 px button gives the icon 80 px and the label 20 px.
		LinearLayout.LayoutParams iventParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0);
		iventParams.weight = array.getFloat(6, 0.8F);
		addView(this.iconView, iventParams);

		this.labelView = new TextView(context);
		this.labelView.setText(array.getString(1));
		// getDimensionPixelOffset already returns pixels, so the size is set in px units to avoid
		// scaling it twice; the default is 20 px.
		this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, array
				.getDimensionPixelOffset(0, 20));
		this.labelView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams tventParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0);
		tventParams.weight = array.getFloat(7, 0.2F);
		addView(this.labelView, tventParams);

		this.normalColor = array.getColor(2, Color.BLACK);
		this.selectedColor = array.getColor(3, Color.BLACK);
		// Both icons default to the same drawable and both colours to black, so setState shows no
		// change unless the attributes differ.
		this.normalIcon = array.getResourceId(4, R.drawable.btn_default_small);
		this.selectedIcon = array.getResourceId(5, R.drawable.btn_default_small);
		this.iconView.setImageResource(this.normalIcon);
		this.labelView.setTextColor(this.normalColor);
		array.recycle();
	}

	public void setState(boolean yes) {
		if (yes) {
			this.iconView.setImageResource(this.selectedIcon);
			this.labelView.setTextColor(this.selectedColor);
		} else {
			this.iconView.setImageResource(this.normalIcon);
			this.labelView.setTextColor(this.normalColor);
		}
	}
}
