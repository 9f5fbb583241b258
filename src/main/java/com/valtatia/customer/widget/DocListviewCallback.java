/*
 * Receives a consultation list result, clears the list view's pending request and hands the
 * response to its onDataLoaded.
 */
package com.valtatia.customer.widget;

import com.valtatia.customer.api.ResultCallback;
import com.valtatia.customer.model.ConsultListResponse;

class DocListviewCallback implements ResultCallback<ConsultListResponse> {

    final DocListview listview;

    DocListviewCallback(DocListview listview) {
        this.listview = listview;
    }


    @Override
    public void onResult(ConsultListResponse result) {
        // The request field is cleared before the data is handed over, so the list no longer holds
        // a pending request while it processes the result.
        listview.request = null;
        listview.onDataLoaded(result);
    }
}
