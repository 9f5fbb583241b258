/*
 * Runnable that shows the network_connecting toast, using the application instance as its context;
 * onNetworkLost posts it only while the app is in the foreground.
 */
package com.valtatia.customer.application;

import com.valtatia.customer.R;
import com.valtatia.customer.util.ToastUtil;

class ShowSecondToastRunnable implements Runnable {
    final UserApplication owner;

    ShowSecondToastRunnable(UserApplication application) {
        owner = application;
    }

    @Override
    public void run() {
        ToastUtil.showToast(UserApplication.instance, R.string.network_connecting);
    }
}
