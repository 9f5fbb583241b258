/*
 * Receives a parsed paged test list entity or an error message.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.TestQuWeiCePingListEntity;

public interface TestQuWeiCePingListListener {

	public void onSuccess(TestQuWeiCePingListEntity response);
	public void onError(String msg);

}
