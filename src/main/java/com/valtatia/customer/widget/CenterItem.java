/*
 * Settings-style row that inflates its layout and sets up its icon, text, divider line, dot and
 * red badge from the centeritem styleable. setLoading swaps the arrow for a progress spinner.
 * isLoading reads that state back from the spinner's visibility rather than from a separate flag.
 */
package com.valtatia.customer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatia.customer.R;

public class CenterItem extends RelativeLayout {
	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView contentView;
	private ImageView redPoint;

	public CenterItem(Context context, AttributeSet set) {
		super(context, set);
		initView(context, set);
	}

	/**
	 * This constructor does not call initView, so every field stays null; only the attribute-set
	 * constructors inflate the layout.
	 */
	public CenterItem(Context context) {
		super(context);
	}

	public CenterItem(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		initView(context, set);
	}

	private void initView(Context context, AttributeSet set) {
		LayoutInflater.from(context).inflate(R.layout.layout_center_item, this,
				true);
		ImageView iconView, dotView;
		iconView = ((ImageView) findViewById(R.id.cineti_icon));
		arrowView = (ImageView) findViewById(R.id.cineti_arrow);
		dotView = (ImageView) findViewById(R.id.cineti_dot);
		ImageView lineView = (ImageView) findViewById(R.id.cineti_line);
		contentView = (TextView) findViewById(R.id.cineti_content);
		progressBar = (ProgressBar) findViewById(R.id.cineti_progress);
		redPoint = (ImageView) findViewById(R.id.cineti_redpoint);
		TypedArray attrs = context.obtainStyledAttributes(set,
				R.styleable.centeritem);
		// The indices are positions in R.styleable.centeritem, and reordering that declaration
		// changes which value each read gets. Index 0 is the text, 1 the icon, 2 the line colour,
		// 3 the line's left margin, 4 the dot, 5 the line and 6 the badge.
		int iconId = attrs.getResourceId(1, 0);
		String content = attrs.getString(0);
		// This value becomes the line's background colour below. The default 0 is a fully
		// transparent colour.
		int netid = attrs.getInt(2, 0);
		int margin = attrs.getDimensionPixelSize(3, 0);
		// The line defaults to shown, while the dot and red badge default to hidden.
		boolean showLine = attrs.getBoolean(5, true);
		boolean showDot = attrs.getBoolean(4, false);
		boolean showRedPoint = attrs.getBoolean(6, false);
		setShowRedPoint(showRedPoint);
		iconView.setImageResource(iconId);
		lineView.setVisibility(showLine ? View.VISIBLE : View.GONE);
		lineView.setBackgroundColor(netid);
		dotView.setVisibility(showDot ? View.VISIBLE : View.GONE);
		contentView.setText(content);
		// The cast requires the line's parent in the layout to be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView
				.getLayoutParams();
		params.setMargins(margin, 0, 0, 0);
		lineView.setLayoutParams(params);
		// Runs after the last attribute read, since a recycled TypedArray must not be read again.
		attrs.recycle();
	}

	/**
	 * The spinner and the arrow are always opposite, so exactly one of them shows.
	 */
	public void setLoading(boolean isLoading) {
		if (isLoading) {
			progressBar.setVisibility(View.VISIBLE);
			arrowView.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.GONE);
			arrowView.setVisibility(View.VISIBLE);
		}
	}

	public boolean isLoading() {
		return progressBar.getVisibility() == View.VISIBLE;
	}

	public String getContent() {
		return contentView.getText().toString();
	}

	public void setShowRedPoint(boolean showRedPoint) {
		redPoint.setVisibility(showRedPoint ? View.VISIBLE : View.GONE);
	}
}
