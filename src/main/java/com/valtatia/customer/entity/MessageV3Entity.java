/*
 * Holds one chat message tied to a question and maps it to the MessageV3Entity table through
 * xUtils annotations. Its int columns take the codes from the MessageV3Entity$Direction, $Source,
 * $Status and $Type holders. createSendMessage builds an outgoing user message for a
 * QuestionV3Entity, and the questionId column is what links the two. Identity in equals and
 * hashCode rests on messageId alone, which the caller must assign before storing or hashing,
 * because the key is not generated. The progress and obj fields live only in memory and are
 * skipped by the table mapping.
 */
package com.valtatia.customer.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

@Table(name = "MessageV3Entity")
public class MessageV3Entity extends BaseEntity {
    public final static String SUFFIX = "，请咨询师帮我解读。";

    /**
     * Primary key supplied by the caller; NoAutoIncrement stops the library from generating it, so
     * it must be set before the entity is saved.
     */
    @Id(column = "messageId")
    @NoAutoIncrement
    private String messageId;
    /**
     * The defaults for source, direction, status and type match what createSendMessage sets
     * explicitly, so a bare constructor already describes a new outgoing text message from the
     * user.
     */
    @Column(column = "source")
    private int source = MessageV3Entity$Source.USER;
    /**
     * Links the message to QuestionV3Entity.questionId; createSendMessage copies it from the
     * question it is given.
     */
    @Column(column = "questionId")
    private long questionId;
    @Column(column = "isAck")
    private boolean isAck;
    @Column(column = "isRead")
    private boolean isRead;
    @Column(column = "direction")
    private int direction = MessageV3Entity$Direction.SEND;
    @Column(column = "messageStatus")
    private int messageStatus = MessageV3Entity$Status.CREATE;
    @Column(column = "messageType")
    private int messageType = MessageV3Entity$Type.TXT;
    @Column(column = "messageTime")
    private long messageTime;
    @Column(column = "messageContent")
    private String messageContent;
    @Column(column = "voiceLocalPath")
    private String voiceLocalPath;
    @Column(column = "voiceLength")
    private int voiceLength;
    @Column(column = "isListened")
    private boolean isListened;
    @Column(column = "picLocalPath")
    private String picLocalPath;
    @Column(column = "picRemotePath")
    private String picRemotePath;
    @Column(column = "thumbPicServicePath")
    private String thumbPicServicePath;

    //是否是提问消息
    @Column(column = "isQuestion")
    private boolean isQuestion = false;

    @Column(column = "hxMsgId")
    private String hxMsgId;

    /**
     * Held only in memory; Transient keeps it out of the table, so it is back at 0 whenever a row
     * is read into a new instance.
     */
    @Transient
    private int progress;

    /**
     * Free in-memory slot that is likewise not stored, and toString leaves it out.
     */
    @Transient
    public Object obj;

    public MessageV3Entity() {
    }

    /**
     * Builds a new outgoing message stamped with the current wall-clock time in milliseconds.
     * question must be non-null because its id is read. messageId is left null, so the caller has
     * to set it before equals, hashCode or a save can work on the result.
     */
    public static MessageV3Entity createSendMessage(int type,QuestionV3Entity question){
        MessageV3Entity entity = new MessageV3Entity();
        entity.setMessageType(type);
        entity.setMessageTime(System.currentTimeMillis());
        entity.setMessageStatus(MessageV3Entity$Status.CREATE);
        entity.setDirection(MessageV3Entity$Direction.SEND);
        entity.setSource(MessageV3Entity$Source.USER);
        entity.setQuestionId(question.getQuestionId());
        return entity;
    }

    /**
     * Two messages are equal only when both carry the same non-null messageId. If this messageId
     * is null the result is false even against another message with a null id, though the same
     * reference still returns true at the first check. The getClass comparison keeps a subclass
     * instance from matching.
     */
    @Override
	public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        MessageV3Entity that = (MessageV3Entity) o;

        return !(messageId == null || !messageId.equals(that.messageId));

	}

    public int getDirection() {
        return direction;
    }

    public String getHxMsgId() {
        return hxMsgId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getPicLocalPath() {
        return picLocalPath;
    }

    public String getPicRemotePath() {
        return picRemotePath;
    }

    public int getProgress() {
        return progress;
    }

    public long getQuestionId() {
        return questionId;
    }

    public int getSource() {
        return source;
    }

    public String getThumbPicServicePath() {
        return thumbPicServicePath;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public String getVoiceLocalPath() {
        return voiceLocalPath;
    }

    /**
     * Reads messageId without a null check, so it throws NullPointerException until an id is set;
     * equal messages share an id and therefore share a hash.
     */
    @Override
	public int hashCode() {
        return messageId.hashCode();
	}

    public boolean isAck() {
        return isAck;
    }

    public boolean isListened() {
        return isListened;
    }

    public boolean isQuestion() {
        return isQuestion;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setHxMsgId(String hxMsgId) {
        this.hxMsgId = hxMsgId;
    }

    public void setIsAck(boolean ack) {
        isAck = ack;
    }

    public void setIsListened(boolean listened) {
        isListened = listened;
    }

    public void setIsQuestion(boolean question) {
        isQuestion = question;
    }

    public void setIsRead(boolean read) {
        isRead = read;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setPicLocalPath(String picLocalPath) {
        this.picLocalPath = picLocalPath;
    }

    public void setPicRemotePath(String picRemotePath) {
        this.picRemotePath = picRemotePath;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setThumbPicServicePath(String thumbPicServicePath) {
        this.thumbPicServicePath = thumbPicServicePath;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public void setVoiceLocalPath(String voiceLocalPath) {
        this.voiceLocalPath = voiceLocalPath;
    }

    /**
     * Lists every stored column plus progress, with string fields in single quotes; an unset id
     * prints as messageId:'null'.
     */
    @Override
	public String toString() {
        final StringBuilder sb = new StringBuilder("MessageV3Entity{");
        sb.append("messageId:'").append(messageId).append('\'');
        sb.append(", source:").append(source);
        sb.append(", questionId:").append(questionId);
        sb.append(", isAck:").append(isAck);
        sb.append(", isRead:").append(isRead);
        sb.append(", direction:").append(direction);
        sb.append(", messageStatus:").append(messageStatus);
        sb.append(", messageType:").append(messageType);
        sb.append(", messageTime:").append(messageTime);
        sb.append(", messageContent:'").append(messageContent).append('\'');
        sb.append(", voiceLocalPath:'").append(voiceLocalPath).append('\'');
        sb.append(", voiceLength:").append(voiceLength);
        sb.append(", isListened:").append(isListened);
        sb.append(", picLocalPath:'").append(picLocalPath).append('\'');
        sb.append(", picRemotePath:'").append(picRemotePath).append('\'');
        sb.append(", thumbPicServicePath:'").append(thumbPicServicePath).append('\'');
        sb.append(", isQuestion:").append(isQuestion);
        sb.append(", hxMsgId:'").append(hxMsgId).append('\'');
        sb.append(", progress:").append(progress);
        sb.append('}');
        return sb.toString();
	}
}
