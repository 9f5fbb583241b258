/*
 * End-of-fling listener for PickerDialog's wheel. It stores the item at the wheel's selected index
 * as the dialog's selection, or null when no items are set.
 */
package com.valtatia.customer.picker;

import com.valtatia.customer.widget.WheelListener;
import com.valtatia.customer.widget.WheelPicker;

class PickerWheelListener implements WheelListener {
    final PickerDialog owner;

    PickerWheelListener(PickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onWheelChanged(WheelPicker wheelPicker) {
        int selectedIndex = wheelPicker.getSelectedItemPosition();
        owner.selected = owner.items == null ? null : owner.items.get(selectedIndex);
    }
}
