/*
 * Deprecated callback that delivers one InfoEntity or an error text.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.InfoEntity;

@Deprecated
public interface InfoCallback {

    void onInfoLoaded(InfoEntity info);
    void onError(String error);

}
