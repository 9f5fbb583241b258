/*
 * Holds the image and name views of one category grid cell so a recycled cell can be rebound
 * without further view lookups.
 */
package com.valtatia.customer.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
	ImageView imageView;
	TextView nameView;
	final ConsultGridAdapter adapter;

	CategoryViewHolder(ConsultGridAdapter adapter) {
		this.adapter = adapter;
	}
}
