/*
 * Handler with no overrides: for messages that carry a Runnable callback, the Runnable runs on
 * this handler's looper thread.
 */
package com.valtatia.customer.remote;

import android.os.Handler;

final class PayModelHandler extends Handler {
    final PaymentModel model;

    PayModelHandler(PaymentModel paymentModel) {
        model = paymentModel;
    }
}
