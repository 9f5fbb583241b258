/*
 * Gson TypeToken for ArrayList<EvaluateEntity>, built by EvaluateLoadCallback so that JsonUtil can
 * decode the "result" array into that generic list type; parent is only stored.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.EvaluateEntity;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

final class EvaluateListType extends
        TypeToken<ArrayList<EvaluateEntity>> {
    final EvaluateLoadCallback parent;

    EvaluateListType(EvaluateLoadCallback evaluateLoadCallback) {
        parent = evaluateLoadCallback;
    }
}
