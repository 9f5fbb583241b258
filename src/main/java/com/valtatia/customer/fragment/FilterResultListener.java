/*
 * Callback that receives a filter's confirm or reset action together with its anchor view.
 */
package com.valtatia.customer.fragment;

import android.view.View;

public interface FilterResultListener {
	public void onConfirm(View anchor);

	public void onReset(View anchor);
}
