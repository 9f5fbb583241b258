/*
 * Receives a doctor's resume entity or an error message.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.ResumeOfDoctorEntity;

public interface ResumeCallback {

	public void onSuccess(ResumeOfDoctorEntity resume);
	public void onError(String msg);
}
