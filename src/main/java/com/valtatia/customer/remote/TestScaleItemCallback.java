/*
 * Receives one parsed scale item entity or an error message.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.TestCenterScaleItemEntity;

public interface TestScaleItemCallback {
	
	public void onSuccess(TestCenterScaleItemEntity response);
	public void onError(String msg);

}
