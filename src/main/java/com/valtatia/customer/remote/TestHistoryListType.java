/*
 * Gson TypeToken subclass that captures ArrayList<TestHistoryEntity>, so TestHistoryCallback can
 * decode the result array into that type.
 */
package com.valtatia.customer.remote;

import com.google.gson.reflect.TypeToken;
import com.valtatia.customer.entity.TestHistoryEntity;

import java.util.ArrayList;

class TestHistoryListType extends TypeToken<ArrayList<TestHistoryEntity>> {
    final TestHistoryCallback owner;

    TestHistoryListType(TestHistoryCallback owner) {
        this.owner = owner;
    }
}
