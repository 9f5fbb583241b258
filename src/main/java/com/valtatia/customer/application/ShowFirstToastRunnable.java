/*
 * Runnable that shows the network_connected toast, using the application instance as its context;
 * onConnected posts it to the handler created in onCreate.
 */
package com.valtatia.customer.application;

import com.valtatia.customer.R;
import com.valtatia.customer.util.ToastUtil;

class ShowFirstToastRunnable implements Runnable {
    final UserApplication owner;

    ShowFirstToastRunnable(UserApplication application) {
        owner = application;
    }

    @Override
    public void run() {
        ToastUtil.showToast(UserApplication.instance, R.string.network_connected);
    }
}
