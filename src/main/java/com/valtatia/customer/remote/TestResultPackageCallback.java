package com.valtatia.customer.remote;

import com.valtatia.customer.entity.TestQuWerCePingResultPackageEntity;

public interface TestResultPackageCallback {
	
	public void onSuccess(TestQuWerCePingResultPackageEntity result);
	public void onError3(String msg);

}
