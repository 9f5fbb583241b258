/*
 * Receives either a list of consult entities or an error message from a request.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.ConsultEntity;

import java.util.ArrayList;

public interface ConsultCallback {

	public void onSuccess(ArrayList<ConsultEntity> list);

	public void onError(String msg);

}
