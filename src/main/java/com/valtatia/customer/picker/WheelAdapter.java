/*
 * Adapter for DateWheelDialog's day, month and year wheels, holding a WheelItem list that the
 * dialog swaps through setItems. Views are centered 20sp TextViews, reused when the wheel hands
 * back a convertView, and show each item's label in the item's color.
 */
package com.valtatia.customer.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtatia.customer.widget.WheelLayoutParams;

import java.util.ArrayList;

class WheelAdapter extends BaseAdapter {
    Context context;
    ArrayList<WheelItem> items;
    int itemWidth;
    int itemHeight;
    final DateWheelDialog owner;

    public WheelAdapter(DateWheelDialog dialog, Context context) {
        super();
        itemWidth = -1;
        itemHeight = -2;
        this.items = null;
        this.context = null;
        this.owner = dialog;
        this.context = context;
    }

    /**
     * Keeps the caller's list reference. The dialog clears and refills dayItems and yearItems in
     * place, then calls this again so the change notification redraws the wheel.
     */
    public void setItems(ArrayList<WheelItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Selection lookups go through the dialog's own lists, not getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        View itemView = convertView;
        if (itemView == null) {
            textView = new TextView(this.context);
            itemView = textView;
            textView.setLayoutParams(new WheelLayoutParams(this.itemWidth, this.itemHeight));
            textView.setGravity(17);
            textView.setTextSize(1, 20.0F);
            textView.setTextColor(Color.BLACK);
        }
        if (textView == null) {
            textView = (TextView) itemView;
        }
        // A one-character label gets a leading zero, so "7" shows as "07"; the dialog's two-digit
        // day and month labels pass unchanged.
        WheelItem item = this.items.get(position);
        textView.setText(
                item.label.length() == 1 ? "0" + item.label
                        : item.label);
        // Replaces the black set at creation with the item's color, which WheelItem also sets to
        // black by default.
        textView.setTextColor(item.color);
        return itemView;
    }
}
