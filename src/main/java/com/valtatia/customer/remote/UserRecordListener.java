package com.valtatia.customer.remote;

import com.valtatia.customer.entity.UserRecordEntity;

/**
 * Receives a single user record, or an error message.
 */
public interface UserRecordListener {
	void onRecordLoaded(UserRecordEntity record);
	void onError(String msg);
}
