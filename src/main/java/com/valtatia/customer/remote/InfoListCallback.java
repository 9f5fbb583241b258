/*
 * Deprecated callback for a page of InfoListEntity items with its page number and total count, or
 * an error text.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.InfoListEntity;

import java.util.ArrayList;

@Deprecated
public interface InfoListCallback {

    void onInfoListLoaded(ArrayList<InfoListEntity> infos, int pageNumber, int totalCount);
    void onError(String error);

}
