/*
 * A success flag and the question list, which is set only when the server reports success.
 */
package com.valtatia.customer.model;

import com.valtatia.customer.entity.TestQuestion;

import java.util.List;

public class TestQuestionResponse extends ResponseBase {

    public boolean success;
    public List<TestQuestion> questions;
}
