/*
 * Receives one question entity, with its scale and type filled in, or an error.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.TestQuWeiCePingQuestionEntity;

public interface TestQuestionListener {
	
	public void onSuccess(TestQuWeiCePingQuestionEntity q);
	public void onError(String msg);

}
