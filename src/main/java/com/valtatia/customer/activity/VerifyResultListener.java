/*
 * Receives a simple response for the gesture verify activity; onResult has an empty body, so
 * delivering a result changes nothing.
 */
package com.valtatia.customer.activity;

import com.valtatia.customer.api.ResultCallback;
import com.valtatia.customer.model.SimpleResponse;

class VerifyResultListener implements ResultCallback<SimpleResponse> {

	final GestureVerifyActivity activity;

	VerifyResultListener(final GestureVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final SimpleResponse result) {
	}

}
