/*
 * Caches the child views of one inflated consult row so the adapter can rebind a recycled row
 * without looking each view up again.
 */
package com.valtatia.customer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.widget.SunshineLevelTextView;

class ConsultViewHolder {
    ImageView logoView;
    TextView nameView;
    TextView infoView;
    TextView companyView;
    TextView typesView;
    TextView tagView;
    TextView addressView;
    SunshineLevelTextView levelView;

}
