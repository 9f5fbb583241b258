package com.valtatia.customer.widget;

/**
 * Receives the outcome of a drawn pattern: a match or mismatch against an expected path, or the
 * completed path itself.
 */
public interface PatternListener {

    void onMatch();

    void onMismatch();

    void onPathComplete(String path);
}
