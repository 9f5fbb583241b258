/*
 * Gson type token that captures ArrayList<ConsultEntity>, so the element type survives erasure
 * when the list is deserialized.
 */
package com.valtatia.customer.parser;

import com.valtatia.customer.entity.ConsultEntity;

import java.util.ArrayList;

class ConsultListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<ConsultEntity>> {
}
