package com.valtatia.customer.cache;

import com.lidroid.xutils.DbUtils;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.entity.InfoReadTag;
import com.valtatia.customer.entity.MessageV3Entity;
import com.valtatia.customer.entity.NoUsingOrderEntity;
import com.valtatia.customer.entity.QuestionV3Entity;
import com.valtatia.customer.entity.ScaleReadTag;
import com.valtatia.customer.entity.UserRecordEntity;
import com.valtatia.customer.util.GlobalState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The local store of the signed-in user: health record, unused service orders, read tags, questions
 * and chat messages. Each user id has its own database file "DB_<id>.db" (0 while nobody is signed in),
 * and getInstance() follows the "userid" preference. clear() deletes every such file.
 */
public class UserManager {

	private static final int DB_VERSION = 1;
	/**
	 * Question types of each MyAsk tab, as MyAskFragment.getTabIndex sorts them: tab 0 holds 0, 4, 5
	 * and 6, tab 1 holds 1 and 7.
	 */
	private static final Object[][] TAB_TYPES = { { 0, 4, 5, 6 }, { 1, 7 } };

	private static UserManager instance;

	private final int userId;
	private final DbUtils db;

	private UserManager(int userId) {
		this.userId = userId;
		db = DbUtils.create(UserApplication.getInstance(), "DB_" + userId + ".db", DB_VERSION,
				new DbUpgradeCallback(this));
	}

	public static synchronized UserManager getInstance() {
		int userId = Math.max(GlobalState.getUserId(), 0);
		if (instance == null || instance.userId != userId) {
			if (instance != null) {
				instance.db.close();
			}
			instance = new UserManager(userId);
		}
		return instance;
	}

	/**
	 * Deletes the database files of all users (those DbFileFilter accepts, journals included). A store
	 * still in use opens again, empty.
	 */
	public static synchronized void clear() {
		if (instance != null) {
			instance.db.close();
			instance = null;
		}
		File dir = UserApplication.getInstance().getDatabasePath("DB_0.db").getParentFile();
		File[] files = dir.listFiles(new DbFileFilter());
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	// 用户档案: the store keeps at most one record, null when there is none.

	public UserRecordEntity getRecord() {
		return db.findFirst(UserRecordEntity.class, null);
	}

	public UserRecordEntity getUserRecord() {
		return getRecord();
	}

	public UserRecordEntity getUserInfo() {
		return getRecord();
	}

	public UserRecordEntity getCurrentUser() {
		return getRecord();
	}

	public void setRecord(UserRecordEntity record) {
		db.deleteAll(UserRecordEntity.class);
		db.saveOrUpdate(record);
	}

	public void setUserRecord(UserRecordEntity record) {
		setRecord(record);
	}

	public void saveUserRecord(UserRecordEntity record) {
		setRecord(record);
	}

	public void saveUser(UserRecordEntity record) {
		setRecord(record);
	}

	public void clearUserRecord() {
		db.deleteAll(UserRecordEntity.class);
	}

	/**
	 * Drops the stored record, so that a login without one leaves the user without a record.
	 */
	public void reset() {
		clearUserRecord();
	}

	/**
	 * The signed-in phone, or null while the user has no record (CenterFragment then opens the record
	 * form).
	 */
	public String getUserPhone() {
		return getRecord() == null ? null : GlobalState.getUserPhone();
	}

	// 未使用的服务订单

	public void addNoUsingOrder(NoUsingOrderEntity order) {
		db.saveOrUpdate(order);
	}

	public void removeOrder(long orderId) {
		db.deleteById(NoUsingOrderEntity.class, orderId);
	}

	public void saveNoUsingOrders(ArrayList<NoUsingOrderEntity> orders) {
		db.saveOrUpdateAll(orders);
	}

	public void clearNoUsingOrders() {
		db.deleteAll(NoUsingOrderEntity.class);
	}

	/**
	 * Newest order first.
	 */
	public List<NoUsingOrderEntity> getInfoList() {
		return db.findAll(NoUsingOrderEntity.class, null, "createTime DESC", 0);
	}

	// 已读标记

	public InfoReadTag find(long infoId) {
		return db.findById(InfoReadTag.class, infoId);
	}

	public void saveReadTag(InfoReadTag tag) {
		db.saveOrUpdate(tag);
	}

	public ScaleReadTag getScaleReadTag(int historyId) {
		return db.findById(ScaleReadTag.class, historyId);
	}

	public void markScaleRead(ScaleReadTag tag) {
		db.saveOrUpdate(tag);
	}

	// 问题与消息

	/**
	 * The latest count messages of the question older than before, oldest first.
	 */
	public List<MessageV3Entity> getMessages(long questionId, long before, int count) {
		List<MessageV3Entity> messages = db.findAll(MessageV3Entity.class, "questionId=? AND messageTime<?",
				"messageTime DESC", count, questionId, before);
		Collections.reverse(messages);
		return messages;
	}

	public void saveMessage(MessageV3Entity message) {
		db.saveOrUpdate(message);
	}

	/**
	 * Matches the local id or the chat server's id; null when neither is stored.
	 */
	public MessageV3Entity findMessage(String hxMsgId, String msgId) {
		if (hxMsgId == null) {
			return msgId == null ? null : db.findById(MessageV3Entity.class, msgId);
		}
		if (msgId == null) {
			return db.findFirst(MessageV3Entity.class, "hxMsgId=?", hxMsgId);
		}
		return db.findFirst(MessageV3Entity.class, "messageId=? OR hxMsgId=?", msgId, hxMsgId);
	}

	/**
	 * ChatActivity.deleteMessage passes the id of the message it deletes: that message leaves the store.
	 */
	public void deleteQuestionByHxId(String messageId) {
		db.deleteById(MessageV3Entity.class, messageId);
	}

	public QuestionV3Entity getQuestion(long questionId) {
		return db.findById(QuestionV3Entity.class, questionId);
	}

	public void saveQuestion(QuestionV3Entity question) {
		db.saveOrUpdate(question);
	}

	/**
	 * The questions of a MyAsk tab, in QuestionV3Entity order (latest message first).
	 */
	public List<QuestionV3Entity> getQuestionsByType(int tab) {
		if (tab < 0 || tab >= TAB_TYPES.length) {
			return new ArrayList<QuestionV3Entity>();
		}
		Object[] types = TAB_TYPES[tab];
		StringBuilder where = new StringBuilder("questionType IN (?");
		for (int i = 1; i < types.length; i++) {
			where.append(",?");
		}
		return db.findAll(QuestionV3Entity.class, where.append(')').toString(),
				"lastMessageTime DESC, createTime DESC", 0, types);
	}

	/**
	 * Unread messages of a MyAsk tab.
	 */
	public int countQuestionsByType(int tab) {
		return unread(getQuestionsByType(tab));
	}

	/**
	 * Unread messages of all questions.
	 */
	public int countAllQuestions() {
		return unread(db.findAll(QuestionV3Entity.class));
	}

	private static int unread(List<QuestionV3Entity> questions) {
		int count = 0;
		for (QuestionV3Entity question : questions) {
			count += question.getUnreadCount();
		}
		return count;
	}
}
