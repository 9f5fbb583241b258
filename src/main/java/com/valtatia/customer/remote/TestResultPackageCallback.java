/*
 * Receives a built result package or an error; errors come through onResultPackageError rather
 * than onError.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.TestQuWerCePingResultPackageEntity;

public interface TestResultPackageCallback {
	
	public void onSuccess(TestQuWerCePingResultPackageEntity result);
	public void onResultPackageError(String msg);

}
