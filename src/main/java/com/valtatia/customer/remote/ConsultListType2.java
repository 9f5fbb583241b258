/*
 * Gson TypeToken subclass that captures ArrayList<ConsultEntity>, so JsonUtil can decode a JSON
 * array into that list type.
 */
package com.valtatia.customer.remote;

import com.google.gson.reflect.TypeToken;
import com.valtatia.customer.entity.ConsultEntity;

import java.util.ArrayList;

class ConsultListType2 extends TypeToken<ArrayList<ConsultEntity>> {
    final ConsultListCallback2 owner;

    ConsultListType2(ConsultListCallback2 owner) {
        this.owner = owner;
    }
}
