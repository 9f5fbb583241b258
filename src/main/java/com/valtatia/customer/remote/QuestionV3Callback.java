/*
 * Callback that delivers one QuestionV3Entity, or an error text on failure.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.QuestionV3Entity;

public interface QuestionV3Callback {

    void onQuestionLoaded(QuestionV3Entity entity);
    void onError(String error);

}
