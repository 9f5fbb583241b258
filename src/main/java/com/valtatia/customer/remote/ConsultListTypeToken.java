/*
 * Gson type token that fixes ArrayList<ConsultEntity> as the type to parse into; the owner
 * argument is ignored.
 */
package com.valtatia.customer.remote;

import com.google.gson.reflect.TypeToken;
import com.valtatia.customer.entity.ConsultEntity;

import java.util.ArrayList;

class ConsultListTypeToken extends TypeToken<ArrayList<ConsultEntity>> {
	ConsultListTypeToken(ResumeOfDoctorCallback  owner) {
	}
}
