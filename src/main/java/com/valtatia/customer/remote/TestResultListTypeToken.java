package com.valtatia.customer.remote;

import com.google.gson.b.a_2;
import com.valtatia.customer.entity.TestQuWeiCePingResultEntity;

import java.util.ArrayList;

class TestResultListTypeToken extends a_2<ArrayList<TestQuWeiCePingResultEntity>> {

	TestResultListTypeToken(SaveTestResultCallback owner) {
		
	}
}
