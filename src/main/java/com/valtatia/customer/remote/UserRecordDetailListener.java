package com.valtatia.customer.remote;

import com.valtatia.customer.entity.ScaleEntity;
import com.valtatia.customer.entity.UserRecordEntity;

import java.util.ArrayList;

/**
 * Receives a user record with its list of scales, or an error message through onError2.
 */
public interface UserRecordDetailListener {
	void onDetailLoaded(UserRecordEntity file,
			ArrayList<ScaleEntity> ScaleList);

	void onError2(String msg);
}
