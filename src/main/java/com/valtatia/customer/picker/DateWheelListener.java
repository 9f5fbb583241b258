/*
 * Shared end-of-fling listener for the three date wheels. It tells which wheel moved by identity,
 * reads the item at the selected index from the matching list, and passes that item's value to
 * setDay, setMonth or setYear. It then refreshes the title. Values are days from 1, months 0-11
 * and full years, so the value is passed on, not the index.
 */
package com.valtatia.customer.picker;

import com.valtatia.customer.widget.WheelListener;
import com.valtatia.customer.widget.WheelPicker;

class DateWheelListener implements WheelListener {
    final DateWheelDialog owner;

    DateWheelListener(DateWheelDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onWheelChanged(WheelPicker wheelPicker) {
        int selectedIndex = wheelPicker.getSelectedItemPosition();
        WheelItem item = null;
        if (wheelPicker == owner.dayWheel) {
            item = owner.dayItems.get(selectedIndex);
            owner.setDay(item.value);
        } else if (wheelPicker == owner.monthWheel) {
            item = owner.monthItems.get(selectedIndex);
            owner.setMonth(item.value);
        } else if (wheelPicker == owner.yearWheel) {
            item = owner.yearItems.get(selectedIndex);
            owner.setYear(item.value);
        }
        owner.titleView.setText(owner.formatDate());
    }
}
