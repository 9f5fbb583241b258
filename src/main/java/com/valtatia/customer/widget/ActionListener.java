/*
 * Callback with no arguments, invoked when some action takes place.
 */
package com.valtatia.customer.widget;

public interface ActionListener {

    void onAction();
}
