/*
 * Callback that delivers a list of TestQuestion items, or an error text when loading fails.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.TestQuestion;

import java.util.ArrayList;

public interface TestQuestionCallback {

    void onQuestionsLoaded(ArrayList<TestQuestion> items);
    void onError(String error);

}
