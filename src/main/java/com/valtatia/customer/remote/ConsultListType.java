/*
 * Gson TypeToken for ArrayList<ConsultEntity>, built by FellowsLoadCallback so that JsonUtil can
 * decode the "data" array into that generic list type; parent is only stored.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.ConsultEntity;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

final class ConsultListType extends
        TypeToken<ArrayList<ConsultEntity>> {
    final FellowsLoadCallback parent;

    ConsultListType(
            FellowsLoadCallback fellowsLoadCallback) {
        parent = fellowsLoadCallback;
    }
}
