/*
 * Runnable that QuestionChatSession.saveQuestion posts to the application handler, one per
 * listener, to report a saved question.
 */
package com.valtatia.customer.chat;

import com.valtatia.customer.entity.QuestionV3Entity;

final class NotifyQuestionTask implements Runnable {

	final QuestionV3Entity question;
	final QuestionChangeListener listener;

	NotifyQuestionTask(QuestionChangeListener listener, QuestionV3Entity question) {
		this.listener = listener;
		this.question = question;
	}

	@Override
	public void run() {
		listener.onQuestionChanged(question);
	}
}
