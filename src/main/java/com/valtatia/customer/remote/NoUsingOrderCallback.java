/*
 * Callback that delivers a list of NoUsingOrderEntity orders, or an error text when loading fails.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.NoUsingOrderEntity;

import java.util.ArrayList;

public interface NoUsingOrderCallback {

    void onOrdersLoaded(ArrayList<NoUsingOrderEntity> orders);
    void onError(String error);

}
