/*
 * Confirm-button handler for the date dialog. With no validator it dismisses at once. Otherwise it
 * dismisses only when the validator accepts the year-month-day string, so a rejected date leaves
 * the dialog open.
 */
package com.valtatia.customer.picker;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final DateWheelDialog owner;

    ConfirmClickListener(DateWheelDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        if (owner.validator != null) {
            if (owner.validator.validate(owner.formatDate())) {
                owner.dismiss();
            }
        } else {
            owner.dismiss();
        }
    }
}
