package com.valtatia.customer.widget;

/**
 * Notified with the position of an index entry the user selects.
 */
public interface IndexSelectedListener {

    void onIndexSelected(int pos);
}
