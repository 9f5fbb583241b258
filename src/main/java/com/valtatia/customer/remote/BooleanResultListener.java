/*
 * Receives the outcome of an asynchronous request, either a boolean result or an error message.
 */
package com.valtatia.customer.remote;

public interface BooleanResultListener {
	void onResult(boolean result);
	void onError(String msg);
}
