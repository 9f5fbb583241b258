/*
 * Told of each question saved through QuestionChatSession.saveQuestion, via the application
 * handler.
 */
package com.valtatia.customer.chat;

import com.valtatia.customer.entity.QuestionV3Entity;

public interface QuestionChangeListener {

	void onQuestionChanged(QuestionV3Entity question);
}
