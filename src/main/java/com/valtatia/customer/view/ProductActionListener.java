/*
 * Callback that DoctorResumeView invokes when its retry button is clicked.
 */
package com.valtatia.customer.view;

public interface ProductActionListener {
    void onAction();
}
