/*
 * List adapter for PickerDialog's single wheel. It reads the dialog's items list directly, so a
 * new list shows only after setItems calls notifyDataSetChanged.
 */
package com.valtatia.customer.picker;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtatia.customer.widget.WheelLayoutParams;

class PickerAdapter extends BaseAdapter {

    int itemHeight;

    int itemWidth;
    final PickerDialog owner;

    PickerAdapter(PickerDialog dialog) {
        super();
        // -1 and -2 are the LayoutParams MATCH_PARENT and WRAP_CONTENT values.
        itemWidth = -1;
        itemHeight = -2;
        this.owner = dialog;
    }

    public PickerItem getItemAt(int position) {
        // Returns null when no items are set; an index past the list throws.
        return owner.items == null ? null : owner.items.get(position);
    }

    @Override
    public int getCount() {
        if (owner.items == null) {
            return 0;
        }
        return owner.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        View itemView = convertView;
        // New views are plain TextViews: gravity 17 is Gravity.CENTER, and text size unit 1 is
        // TypedValue.COMPLEX_UNIT_SP, giving black 20sp text.
        if (itemView == null) {
            textView = new TextView(owner.getContext());
            itemView = textView;
            textView.setLayoutParams(new WheelLayoutParams(itemWidth, itemHeight));
            textView.setGravity(17);
            textView.setTextSize(1, 20.0F);
            textView.setTextColor(Color.BLACK);
        }
        // A recycled convertView is cast back, since every view handed out here is a TextView.
        if (textView == null) {
            textView = (TextView) itemView;
        }
        textView.setText(getItemAt(position).getLabel());
        return itemView;
    }
}
