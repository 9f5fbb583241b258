/*
 * Outcome of a chat login or logout: success, progress or an error text.
 */
package com.valtatia.customer.chat;

public interface LoginCallback {

	void onSuccess();

	void onProgress(int i, String s);

	void onError(String message);
}
