/*
 * TypeToken subclass that keeps the element type ArrayList<TestQuestion> available to Gson at run
 * time.
 */
package com.valtatia.customer.parser;

import com.valtatia.customer.entity.TestQuestion;

import java.util.ArrayList;

class TestQuestionListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<TestQuestion>> {
}
