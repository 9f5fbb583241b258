/*
 * Gson type token that fixes ArrayList<SymptomCategoryEntity> as the type to parse into; its
 * FindConsultCallback argument is not used.
 */
package com.valtatia.customer.remote;

import com.google.gson.reflect.TypeToken;
import com.valtatia.customer.entity.SymptomCategoryEntity;

import java.util.ArrayList;

class SymptomCategoryListTypeToken extends TypeToken<ArrayList<SymptomCategoryEntity>> {
	SymptomCategoryListTypeToken(FindConsultCallback owner) {
	}
}
