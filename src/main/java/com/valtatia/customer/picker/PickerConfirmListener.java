/*
 * Confirm-button handler for PickerDialog. It passes the current selection, which may be null, to
 * the callback if one is set, and it dismisses in every case.
 */
package com.valtatia.customer.picker;

import android.view.View;

class PickerConfirmListener implements View.OnClickListener {
    final PickerDialog owner;

    PickerConfirmListener(PickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onItemPicked(owner.selected);
        }
        owner.dismiss();
    }
}
