/*
 * Header bar that inflates its layout into itself and exposes a title and three buttons. Both
 * constructors run initView, which caches the child views by id and shows the left button. The
 * right image and text buttons keep whatever visibility the layout gives them until setRightImage
 * or setRightText reveals them.
 */
package com.valtatia.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatia.customer.R;

public class AllHeadView extends RelativeLayout {
	private ImageButton leftButton;
	private ImageButton rightButton;
	private Button rightTextButton;
	private TextView titleView;

	/**
	 * This constructor inflates the layout, as the attribute-set constructor does.
	 */
	public AllHeadView(Context context) {
		super(context);
		initView(context);
		return;
	}

	public AllHeadView(Context context, AttributeSet set) {
		super(context, set);
		initView(context);
		return;
	}

	private void initView(Context context) {
		// attachToRoot is true, so the inflated children become children of this view and the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.layout_allhead, this,
				true);
		this.titleView = ((TextView) findViewById(R.id.titleTv));
		this.leftButton = ((ImageButton) findViewById(R.id.leftBt));
		this.rightButton = ((ImageButton) findViewById(R.id.rightBt));
		this.rightTextButton = ((Button) findViewById(R.id.rightTextBt));
		// The left button starts visible; hideLeftButton and showLeftButton toggle it afterwards.
		this.leftButton.setVisibility(View.VISIBLE);
		return;
	}

	/**
	 * Returns the revealed button, letting the caller attach a click listener.
	 */
	public Button setRightText(String text) {
		this.rightTextButton.setText(text);
		this.rightTextButton.setVisibility(View.VISIBLE);
		return rightTextButton;
	}

	/**
	 * Same pattern as setRightText: sets the image, shows the button and returns it.
	 */
	public ImageButton setRightImage(int id) {
		this.rightButton.setImageResource(id);
		this.rightButton.setVisibility(View.VISIBLE);
		return rightButton;
	}

	public void hideLeftButton() {
		this.leftButton.setVisibility(View.GONE);
		return;
	}

	public void showLeftButton() {
		this.leftButton.setVisibility(View.VISIBLE);
	}

	public void setLeftImage(int id) {
		this.leftButton.setImageResource(id);
		this.leftButton.setVisibility(View.VISIBLE);
		return;
	}

	public void setContent(String text) {
		this.titleView.setText(text);
		return;
	}

}
