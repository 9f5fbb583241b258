package com.valtatia.customer.remote;

import com.google.gson.b.a_2;
import com.valtatia.customer.entity.SymptomCategoryEntity;

import java.util.ArrayList;

class SymptomCategoryListTypeToken extends a_2<ArrayList<SymptomCategoryEntity>> {
	SymptomCategoryListTypeToken(FindConsultCallback owner) {
	}
}
