/*
 * Gson target for the status data object, with each field mapped to its JSON key.
 */
package com.valtatia.customer.activity;

import com.google.gson.annotations.SerializedName;

class ChatEvaluateStatus {
	@SerializedName("isEvaluate")
	boolean isEvaluate;
	
	@SerializedName("isTurn")
	boolean isTurn;
	
	@SerializedName("closeType")
	int closeType;
}
