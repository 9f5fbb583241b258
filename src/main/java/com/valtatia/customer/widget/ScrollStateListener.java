package com.valtatia.customer.widget;

/**
 * Notified when a scroll moves from one ScrollState phase to another.
 */
public interface ScrollStateListener {

    void onScrollStateChanged(ScrollState state);
}
