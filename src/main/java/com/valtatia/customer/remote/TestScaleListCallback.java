/*
 * Receives a parsed scale list entity, or an error through onScaleListError.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.TestCenterScaleListEntity;

public interface TestScaleListCallback {
	
	public void onSuccess(TestCenterScaleListEntity response);
	public void onScaleListError(String msg);

}
