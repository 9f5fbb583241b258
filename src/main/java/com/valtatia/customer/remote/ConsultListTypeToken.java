package com.valtatia.customer.remote;

import com.google.gson.b.a_2;
import com.valtatia.customer.entity.ConsultEntity;

import java.util.ArrayList;

class ConsultListTypeToken extends a_2<ArrayList<ConsultEntity>> {
	ConsultListTypeToken(ResumeOfDoctorCallback  owner) {
	}
}
