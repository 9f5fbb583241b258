/*
 * Deprecated callback that reports transfer progress as total count, current position, percent and
 * speed.
 */
package com.valtatia.customer.remote;

@Deprecated
public interface ProgressCallback {

    void onProgress(long count, long current, int percent, double speed);

}
