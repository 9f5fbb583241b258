package com.valtatia.customer.entity;

/**
 * Command message holding a type code, a question id, a user id and a status string. Being
 * Serializable through BaseEntity, it can be passed as a whole.
 */
public class MessageCmdV3Entity extends BaseEntity {
	private int type;
	private long questionId;
	private int userId;
	private String status;

	/**
	 * Values of the type field: BLACK is 1 and CLOSE_QUESTION is 2. The private constructor keeps
	 * the holder from being instantiated.
	 */
	public static class Type {
		public static final int BLACK = 1;
		public static final int CLOSE_QUESTION = 2;

		private Type() {
		}
	}

	public long getQuestionId() {
		return questionId;
	}

	public String getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public int getUserId() {
		return userId;
	}

	public void setQuestionId(long questionId) {
		this.questionId = questionId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("MessageCmdV3Entity{");
		sb.append("type:").append(type);
		sb.append(", questionId:").append(questionId);
		sb.append(", userId:").append(userId);
		sb.append(", status:'").append(status).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
