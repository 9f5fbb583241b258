/*
 * Gson type token that fixes ArrayList<TestQuWeiCePingResultEntity> as the type to parse into; the
 * SaveTestResultCallback argument is ignored.
 */
package com.valtatia.customer.remote;

import com.google.gson.reflect.TypeToken;
import com.valtatia.customer.entity.TestQuWeiCePingResultEntity;

import java.util.ArrayList;

class TestResultListTypeToken extends TypeToken<ArrayList<TestQuWeiCePingResultEntity>> {

	TestResultListTypeToken(SaveTestResultCallback owner) {
		
	}
}
