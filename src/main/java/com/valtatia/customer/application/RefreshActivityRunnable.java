/*
 * Runnable that onKicked posts while the app is not in the foreground: it calls notifyDefault on
 * the helper, then shows the relogon dialog over the top activity if one is on the stack.
 */
package com.valtatia.customer.application;

import com.valtatia.customer.activity.BaseActivity;

class RefreshActivityRunnable implements Runnable {
    final UserApplication owner;

    RefreshActivityRunnable(UserApplication application) {
        owner = application;
    }

    @Override
    public void run() {
        owner.imManager.notifyDefault();
        BaseActivity activity = UserApplication.getInstance().getTopActivity();
        if (activity != null) {
            owner.imManager.showRelogonDialog(activity);
        }
    }
}
