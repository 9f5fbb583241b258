/*
 * Contract for a filter UI that is shown beside an anchor view and hidden again, takes xUtils
 * RequestParams through onResult and reports to a FilterResultListener.
 */
package com.valtatia.customer.fragment;

import android.view.View;

public interface ConsultFilter {
	public void show(View anchor);

	public void hide();

	public void onResult(com.lidroid.xutils.http.RequestParams result);

	void applySelection();

	public void setListener(FilterResultListener listener);

}
