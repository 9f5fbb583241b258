/*
 * Holds the generic type ArrayList<TestQuestion> at runtime, letting Gson-style parsing produce a
 * typed list of questions.
 */
package com.valtatia.customer.remote;

import com.google.gson.reflect.TypeToken;
import com.valtatia.customer.entity.TestQuestion;

import java.util.ArrayList;

class QuestionListTypeToken extends
		TypeToken<ArrayList<TestQuestion>> {

	final QuestionListCallback owner_;
	QuestionListTypeToken(QuestionListCallback owner)
	{
		owner_ = owner;
	}
}
