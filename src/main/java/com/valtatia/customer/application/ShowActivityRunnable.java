/*
 * Runnable that onKicked posts while the app is in the foreground; it shows the relogon dialog
 * over whatever getTopActivity returns, which can be null.
 */
package com.valtatia.customer.application;

class ShowActivityRunnable implements Runnable {
    final UserApplication owner;

    ShowActivityRunnable(UserApplication application) {
        owner = application;
    }

    @Override
    public void run() {
        owner.imManager.showRelogonDialog(UserApplication.getInstance().getTopActivity());
    }
}
