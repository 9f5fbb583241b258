/*
 * Holds one consult detail row's views, looked up once in ConsultDetailAdapter and kept as that
 * row's tag.
 */
package com.valtatia.customer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.widget.SunshineLevelTextView;

class ConsultDetailViewHolder {

	ImageView avatar;
	TextView nameText;
	SunshineLevelTextView levelText;
	TextView titleText;
	TextView companyText;
	TextView typesText;
	TextView addressText;
}
