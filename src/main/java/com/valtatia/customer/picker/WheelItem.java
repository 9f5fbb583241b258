/*
 * One entry on a date wheel. value is what the dialog stores (day 1-31, month 0-11 or a year),
 * label is the text shown, and color defaults to black.
 */
package com.valtatia.customer.picker;

import android.graphics.Color;

class WheelItem {
    final DateWheelDialog owner;
    public int color;
    public String label;

    public int value;

    public WheelItem(DateWheelDialog dialog, int value, String label) {
        super();
        this.owner = dialog;
        this.color = Color.BLACK;
        this.value = value;
        this.label = label;
    }
}
