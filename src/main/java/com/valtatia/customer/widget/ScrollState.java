package com.valtatia.customer.widget;

/**
 * Phases of a scroll: idle, dragged by touch, or flinging.
 */
public enum ScrollState {

    SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
}
