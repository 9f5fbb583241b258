/*
 * Negative-button handler of the doctor contact dialog. It dismisses the dialog, then starts
 * ACTION_CALL with a fixed tel: number, which places the call directly instead of opening the
 * dialer.
 */
package com.valtatia.customer.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class CallClickListener implements OnClickListener {

    final DoctorResumeView panel;

    CallClickListener(DoctorResumeView doctorResumeFragment) {
        this.panel = doctorResumeFragment;
    }

    @Override
    public void onClick(View v) {
        panel.dialog.dismiss();
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000"));
        panel.activity.startActivity(intent);
    }

}
