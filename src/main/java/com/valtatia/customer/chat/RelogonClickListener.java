/*
 * Click handler for the logged-in-elsewhere dialog. It dismisses that dialog, then opens the login
 * screen via LoginActivity.start with the flag true, from the activity that showed it.
 */
package com.valtatia.customer.chat;

import android.app.Activity;
import android.view.View;

import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.widget.MessageDialog;

class RelogonClickListener implements View.OnClickListener {
    final NotificationHelper owner;
    final MessageDialog dialog;
    final Activity activity;

    RelogonClickListener(NotificationHelper owner, MessageDialog dialog, Activity activity) {
        this.owner = owner;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        LoginActivity.start(activity, true);
    }
}
