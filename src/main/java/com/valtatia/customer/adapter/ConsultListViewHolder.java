/*
 * Holds one consult list row's views, kept as that row's tag.
 */
package com.valtatia.customer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ConsultListViewHolder {
	ImageView avatar;
	TextView nameText;
	TextView degreeText;
	TextView typesText;
}
