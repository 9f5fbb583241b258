/*
 * Receives the parsed TestZhuanYeCePing1Entity from a scale-types reply, or an error.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.TestZhuanYeCePing1Entity;

public interface ZhuanYeCePingCallback {

	public void onSuccess(TestZhuanYeCePing1Entity response);
	public void onError(String msg);

}
