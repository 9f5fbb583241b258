/*
 * Holds the open chat for one question: its QuestionV3Entity, the loaded page of messages and
 * paging state, with storage through UserManager. Creating a session closes the MessageAdapter's
 * current session and installs the new one. Static helpers save questions and messages and post
 * each saved question to the registered QuestionChangeListeners on the application handler. Older
 * history arrives through LoadMessagesTask, which replaces messages and clears loadTask. close
 * nulls the list, question and adapter, so methods that read them need an open session.
 */
package com.valtatia.customer.chat;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.MessageV3Entity;
import com.valtatia.customer.entity.QuestionV3Entity;

import java.util.ArrayList;
import java.util.List;

public class QuestionChatSession {

	/**
	 * Static and shared by all sessions; entries stay until removeQuestionListener is called.
	 */
	private static ArrayList<QuestionChangeListener> listeners = new ArrayList<QuestionChangeListener>();

	private QuestionV3Entity question;
	/**
	 * Index 0 holds the oldest loaded message: LoadMessagesTask puts older pages in front and
	 * addMessage appends. Null after close.
	 */
	List<MessageV3Entity> messages;
	/**
	 * True while the last page read held a full 20 rows.
	 */
	boolean hasMore = true;
	private boolean closed = false;
	/**
	 * Non-null while a page load runs, which keeps loadMore from starting a second one.
	 */
	LoadMessagesTask loadTask = null;
	UserManager database;
	/**
	 * Taken from ChatManager; close uses it to unregister this session and then nulls it.
	 */
	private MessageAdapter chatManager;

	private QuestionChatSession(QuestionV3Entity question, UserManager manager) {
		database = manager;
		this.question = question;
		// The adapter registered through ChatManager.setMessageListener must be a MessageAdapter and
		// must be set before any session opens.
		chatManager = (MessageAdapter) ChatManager.getInstance().getMessageListener();
		// The previous session is closed before this one registers itself.
		QuestionChatSession session = chatManager.currentSession();
		if (session != null) {
			session.close();
		}
		chatManager.setSession(this);
		// Long.MAX_VALUE as the time bound puts no upper limit on message time; at most 20 rows
		// come back.
		messages = manager.getMessages(question.getQuestionId(), Long.MAX_VALUE, 20);
		// Exactly 20 rows means older ones may exist; fewer means the whole history is loaded.
		hasMore = messages.size() == 20;
	}

	public static QuestionV3Entity findQuestion(long questionId) {
		return UserManager.getInstance().getQuestion(questionId);
	}

	public static QuestionChatSession openSession(QuestionV3Entity question) {
		QuestionChatSession chat = new QuestionChatSession(question, UserManager.getInstance());
		// The question's own text becomes a message with the same id form
		// updateQuestionWithMessage uses: a fixed prefix plus the question id.
		MessageV3Entity message = MessageV3Entity.createSendMessage(1, question);
		message.setMessageContent(question.jointQuestionBrief());
		message.setIsQuestion(true);
		message.setMessageId("valtatia#" + question.getQuestionId());
		message.setQuestionId(question.getQuestionId());
		// Types 0, 1, 6 and 7 get status 2, join the list and are saved with the question through
		// resendMessage. Types 4 and 5 only join the in-memory list, and any other type adds
		// nothing.
		switch (question.getQuestionType()) {

			case 0:
			case 1:
			case 6:
			case 7:
				message.setMessageStatus(2);
				chat.addMessage(message);
				chat.resendMessage(message);
				break;

			case 4:
			case 5:
				chat.addMessage(message);
				break;

			default:
				break;
		}
		return chat;
	}

	public static List<QuestionV3Entity> listQuestionsByType(int type) {
		return UserManager.getInstance().getQuestionsByType(type);
	}

	public static void saveMessage(MessageV3Entity message) {
		UserManager.getInstance().saveMessage(message);
	}

	/**
	 * When question is null it is looked up by the message's question id; if UserManager has none,
	 * it is built from the message's HxMessageInfo and a question message is saved for it.
	 */
	public static void updateQuestionWithMessage(MessageV3Entity message, QuestionV3Entity question, boolean newMessage) {
		if (question == null) {
			question = UserManager.getInstance().getQuestion(message.getQuestionId());
			if (question == null) {
				// message.obj must hold an HxMessageInfo here, or the cast throws.
				question = ((HxMessageInfo) message.obj).toQuestionEntity();
				// 本地没有该问题时补一条问题消息
				MessageV3Entity questionMessage = new MessageV3Entity();
				questionMessage.setQuestionId(question.getQuestionId());
				questionMessage.setDirection(0);
				questionMessage.setMessageStatus(2);
				questionMessage.setMessageContent(question.jointQuestionBrief());
				questionMessage.setMessageType(1);
				questionMessage.setMessageId("valtatia#" + question.getQuestionId());
				questionMessage.setIsQuestion(true);
				questionMessage.setMessageTime(question.getCreateTime());
				questionMessage.setSource(2);
				saveMessage(questionMessage);
			}
		}
		int type = question.getQuestionType();
		// For direction 1 the receive count grows by one. For question types 0, 1, 6 and 7 an
		// empty cHxId is also filled from the sender id and consult id. The unread count grows
		// only when newMessage is true, so resendMessage, which passes false, leaves it alone.
		if (message.getDirection() == 1) {
			switch (type) {
				case 0:
				case 1:
				case 6:
				case 7:
					if (TextUtils.isEmpty(question.getcHxId())) {
						HxMessageInfo info = (HxMessageInfo) message.obj;
						question.setcHxId(info.fromId);
						question.setConsultId(info.consultId);
					}
					break;
			}
			question.setReceiveCount(question.getReceiveCount() + 1);
			if (newMessage) {
				question.setUnreadCount(question.getUnreadCount() + 1);
			}
		}
		// Question messages leave the last-message preview and time unchanged.
		if (!message.isQuestion()) {
			question.setLastMessageContent(MessageAdapter.getPlaceholderText(message));
			question.setLastMessageTime(message.getMessageTime());
		}
		// Saving also posts the question to every registered QuestionChangeListener.
		saveQuestion(question);
	}

	public static void updateSendProgress(MessageV3Entity message, String fileId, int progress) {
		// Negative progress sets status 3 and saves, and 100 or more sets status 2 and saves.
		// Values in between only set progress in memory, so 40 is not persisted.
		if (progress < 0) {
			message.setMessageStatus(3);
			saveMessage(message);
		} else if (progress >= 100) {
			message.setMessageStatus(2);
			saveMessage(message);
		} else {
			message.setProgress(progress);
		}
	}

	public static void addQuestionListener(QuestionChangeListener listener) {
		listeners.add(listener);
	}

	public static void deleteQuestionByHxId(String hxFromId) {
		UserManager.getInstance().deleteQuestionByHxId(hxFromId);
	}

	public static MessageV3Entity findMessage(String hxMsgId, String msgId) {
		return UserManager.getInstance().findMessage(hxMsgId, msgId);
	}

	public static QuestionChatSession restoreSession(long questionId) {
		UserManager manager = UserManager.getInstance();
		QuestionV3Entity entity = manager.getQuestion(questionId);
		if (entity != null) {
			return new QuestionChatSession(entity, manager);
		}
		return null;
	}

	public static void saveQuestion(QuestionV3Entity question) {
		UserManager.getInstance().saveQuestion(question);
		if (!listeners.isEmpty()) {
			for (QuestionChangeListener listener : listeners) {
				UserApplication.getInstance().getHandler().post(new NotifyQuestionTask(listener, question));
			}
		}
	}

	public static void removeQuestionListener(QuestionChangeListener listener) {
		listeners.remove(listener);
	}

	public static int countQuestionsByType(int questionType) {
		return UserManager.getInstance().countQuestionsByType(questionType);
	}

	public static int countAllQuestions() {
		return UserManager.getInstance().countAllQuestions();
	}

	/**
	 * Puts message in place of the loaded row it equals, copying the listened and question flags
	 * from that row. Nothing changes for another question's message, a message not in the list, or
	 * the same instance.
	 */
	private void replaceMessage(MessageV3Entity message) {
		if (messages != null && belongsTo(message.getQuestionId())) {
			int index = messages.indexOf(message);
			if (index > -1) {
				MessageV3Entity source = messages.get(index);
				if (source != message) {
					message.setIsListened(source.isListened());
					message.setIsQuestion(source.isQuestion());
					messages.set(index, message);
				}
			}
		}
	}

	/**
	 * Checks the loaded page first, matching either the local id or the SDK id, and falls back to
	 * UserManager when no loaded row matches.
	 */
	public synchronized MessageV3Entity findLoadedMessage(String hxMsgId, String localId) {
		// With nothing loaded, including after close, this returns null without asking
		// UserManager.
		if (size() == 0) {
			return null;
		}
		for (MessageV3Entity message : messages) {
			// equals is called on hxMsgId and on each loaded row's message id, so neither may be
			// null.
			if (message.getMessageId().equals(localId) || hxMsgId.equals(message.getHxMsgId())) {
				return message;
			}
		}
		return findMessage(hxMsgId, localId);
	}

	public String getHxId() {
		return question.getcHxId();
	}

	public void loadMore(MessagesLoadedListener listener) {
		// Starts a page only when none is running, more may exist, the session is open and at
		// least one message is loaded. The oldest loaded message's time bounds the query: if
		// messages.get(0) has time 5000, the task reads up to 20 rows before 5000.
		if (loadTask == null && hasMore && question != null && size() != 0) {
			loadTask = new LoadMessagesTask(this, listener);
			loadTask.execute(question.getQuestionId(), messages.get(0).getMessageTime());
		}
	}

	@Nullable
	public synchronized MessageV3Entity getMessage(int index) {
		return index < size() && index >= 0 ? messages.get(index) : null;
	}

	public synchronized void addMessage(MessageV3Entity message) {
		messages.add(message);
	}

	public synchronized void updateMessageProgress(MessageV3Entity message, String fileId, int percent) {
		// The list's copy is replaced first, so the status and progress set next land on the
		// object the list holds.
		replaceMessage(message);
		updateSendProgress(message, fileId, percent);
	}

	public boolean hasMore() {
		return hasMore;
	}

	public synchronized int size() {
		return messages == null ? 0 : messages.size();
	}

	public synchronized void resendMessage(MessageV3Entity message) {
		// Question counters and preview are updated with newMessage false, so the unread count
		// stays the same; then the message is saved.
		updateQuestionWithMessage(message, question, false);
		saveMessage(message);
	}

	public boolean belongsTo(long questionId) {
		// A question id of 0 never matches, not even 0.
		return question.getQuestionId() != 0 && question.getQuestionId() == questionId;
	}

	public synchronized void updateMessage(MessageV3Entity message) {
		replaceMessage(message);
		saveMessage(message);
	}

	public synchronized void saveSelf() {
		saveQuestion(question);
	}

	public QuestionV3Entity getQuestion() {
		return question;
	}

	public synchronized boolean isClosed() {
		return closed;
	}

	public synchronized void close() {
		// Only the first call acts; it unregisters from the adapter only if this is still the
		// current session, then empties and drops the list.
		if (!closed) {
			closed = true;
			if (this == chatManager.currentSession()) {
				chatManager.setSession((QuestionChatSession) null);
			}
			if (messages != null) {
				messages.clear();
			}
			chatManager = null;
			messages = null;
			question = null;
		}
	}

	/**
	 * Resets the unread count to 0 and saves, which also notifies question listeners.
	 */
	public void markRead() {
		question.setUnreadCount(0);
		saveQuestion(question);
	}
}
