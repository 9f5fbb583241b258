/*
 * Delivers a page of evaluation entities with page number and count, or an error message.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.EvaluateEntity;

import java.util.ArrayList;

public interface EvaluateListCallback {

	public void onSuccess(ArrayList<EvaluateEntity> list, int pageNum, int count);

	public void onError(String message);

}
