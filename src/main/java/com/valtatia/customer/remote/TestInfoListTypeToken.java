/*
 * Supplies the runtime generic type ArrayList<TestInfo>, so a page's list field parses into typed
 * TestInfo entries.
 */
package com.valtatia.customer.remote;

import com.google.gson.reflect.TypeToken;
import com.valtatia.customer.entity.TestInfo;

import java.util.ArrayList;

class TestInfoListTypeToken extends TypeToken<ArrayList<TestInfo>> {
	final TestInfoPageCallback owner_;
	TestInfoListTypeToken(TestInfoPageCallback owner)
	{
		owner_ = owner;
	}
}
