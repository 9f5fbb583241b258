/*
 * Captures ArrayList<NoUsingOrderEntity> as a runtime generic type, so an order array in a
 * response parses into typed entries.
 */
package com.valtatia.customer.remote;

import com.google.gson.reflect.TypeToken;
import com.valtatia.customer.entity.NoUsingOrderEntity;

import java.util.ArrayList;

class NoUsingOrderListTypeToken extends
		TypeToken<ArrayList<NoUsingOrderEntity>> {

	final NoUsingOrderCallback2 owner_;
	NoUsingOrderListTypeToken(NoUsingOrderCallback2 owner)
	{
		owner_ = owner;
	}
}
