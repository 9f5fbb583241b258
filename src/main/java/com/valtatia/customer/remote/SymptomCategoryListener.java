package com.valtatia.customer.remote;

import com.valtatia.customer.entity.SymptomCategoryEntity;

import java.util.ArrayList;

/**
 * Receives the loaded symptom categories, or an error message when they cannot be obtained.
 */
public interface SymptomCategoryListener {
	void onCategoriesLoaded(ArrayList<SymptomCategoryEntity> categories);

	void onError(String msg);
}
