/*
 * Receives the TestQuWeiCePing1Entity parsed from a reply, or an error message.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.TestQuWeiCePing1Entity;

public interface TestQuWeiCePing1Callback {

	public void onSuccess(TestQuWeiCePing1Entity response);
	public void onError(String msg);

}
