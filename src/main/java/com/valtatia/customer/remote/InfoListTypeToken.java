/*
 * Carries the generic type ArrayList<InfoListEntity> at runtime, so fromJsonType can build a typed
 * list despite erasure.
 */
package com.valtatia.customer.remote;

import com.google.gson.reflect.TypeToken;
import com.valtatia.customer.entity.InfoListEntity;

import java.util.ArrayList;

class InfoListTypeToken extends TypeToken<ArrayList<InfoListEntity>> {

	final InfoPageCallback owner_;
	InfoListTypeToken(InfoPageCallback owner)
	{
		owner_ = owner;
	}
}
