/*
 * Positive-button handler of the doctor contact dialog. It only dismisses the dialog, reached
 * through DoctorResumeView.dialog, which stays cached for reuse.
 */
package com.valtatia.customer.view;

import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener {

    final DoctorResumeView panel;

    DismissClickListener(DoctorResumeView doctorResumeFragment) {
        this.panel = doctorResumeFragment;
    }
    @Override
    public void onClick(View v) {
        panel.dialog.dismiss();
    }

}
