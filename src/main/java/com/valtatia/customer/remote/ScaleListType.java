/*
 * Gson TypeToken subclass that captures ArrayList<ScaleEntity>, which UserRecordQueryCallback uses
 * to decode the scales array.
 */
package com.valtatia.customer.remote;

import com.google.gson.reflect.TypeToken;
import com.valtatia.customer.entity.ScaleEntity;

import java.util.ArrayList;

class ScaleListType extends TypeToken<ArrayList<ScaleEntity>> {
    final UserRecordQueryCallback owner;
    ScaleListType(UserRecordQueryCallback owner) {
        this.owner = owner;
    }
}
