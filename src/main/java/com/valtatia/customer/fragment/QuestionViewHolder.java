/*
 * Holds the row views used by both MyAskAdapter and QuestionListAdapter; each adapter fills only
 * the fields its own layout has and leaves the others null.
 */
package com.valtatia.customer.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.widget.MyRationgBar;

class QuestionViewHolder {
	ImageView logoView;
	ImageView unreadView;
	TextView statusView;
	TextView typeLabel;
	TextView titleView;
	TextView subtitleView;
	TextView timeView;
	MyRationgBar ratingBar;
	final MyAskItemFragment fragment;


	QuestionViewHolder(MyAskItemFragment fragment) {
		this.fragment = fragment;
	}
}
