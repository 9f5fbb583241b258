/*
 * Converts the app's message and command entities to SDK EMMessage objects and back, and routes
 * their state changes. createMessage builds outgoing messages: it stamps the entity with the SDK
 * message id and attaches question and user attributes, and send progress returns through
 * MessageCallback into onMsgCallback. Incoming messages become entities in buildEntity or
 * buildCmdEntity, and updateMessageState then stores them or handleCmd acts on them. Delivery and
 * read receipts are matched back to messages through the question attribute. Each path first
 * checks whether the open session owns the question and otherwise uses QuestionChatSession's
 * static lookups and saves.
 */
package com.valtatia.customer.chat;

import com.easemob.EMCallBack;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.entity.MessageCmdV3Entity;
import com.valtatia.customer.entity.MessageV3Entity;
import com.valtatia.customer.entity.QuestionV3Entity;
import com.valtatia.customer.preference.PreferenceStore;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.GlobalState;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息转换适配器
 * 1.发送,创建EMMessage
 * 2.设置发送进度监听
 * 3.接收,将EMMessage转换成MessageV3Entity
 * 4.将系统层Delivery转换成消息已送达
 * 5.将系统层Read转换成消息已读
 * 6.将透传消息转换成更易用的对像
 */
public class MessageAdapter extends BaseMessageAdapter {

    /**
     * The open chat session, or null when none is open; setSession replaces it. Messages whose
     * question it does not own go to QuestionChatSession's static store instead.
     */
    private QuestionChatSession session;

    /**
     * Maps a message type to preview text: 1 returns the content unchanged, 2 and 5 return fixed
     * placeholders that ignore the content, and any other type returns null. For example,
     * resolveText(5, "hi") gives "[语音]".
     */
    public static String resolveText(int messageType, String content) {
        String text = null;
        switch (messageType) {
            case 1:
                // 文本
                text = content;
                break;
            case 2:
                // 图片
                text = "[图片]";
                break;
            case 5:
                // 语音
                text = "[语音]";
                break;
            default:
                text = null;
                break;
        }
        return text;
    }

    public static String getPlaceholderText(MessageV3Entity entity) {
        return resolveText(entity.getMessageType(), entity.getMessageContent());
    }

    /**
     * Stamps an outgoing message with the attributes that receivers and receipts rely on. The
     * question comes from the open session when that session owns it, otherwise from findQuestion,
     * and it must be found because getQuestionType is called on it directly. Values are written
     * through String.valueOf, so a null field is sent as the text "null".
     */
    private void attachQuestionAttributes(EMMessage emMessage, MessageV3Entity messageEntity) {
        QuestionV3Entity entity;
        if (session != null && isQuestionActive(messageEntity.getQuestionId())) {
            entity = session.getQuestion();
        } else {
            entity = QuestionChatSession.findQuestion(messageEntity.getQuestionId());
        }

        emMessage.setAttribute("source", String.valueOf(2));
        emMessage.setAttribute("questionType", String.valueOf(entity.getQuestionType()));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", String.valueOf(GlobalState.getUserId()));
            jsonObject.put("mobile", String.valueOf(GlobalState.getUserPhone()));
            jsonObject.put("hxId", String.valueOf(GlobalState.getHxUserId()));
            emMessage.setAttribute("userInfo", jsonObject.toString());
        } catch (JSONException e) {
            AppLog.warn("HXMessageAdapter", e);
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("questionId", String.valueOf(entity.getQuestionId()));
            jsonObject.put("age", String.valueOf(entity.getAge()));
            jsonObject.put("sex", String.valueOf(entity.getSex()));
            jsonObject.put("symptomType", String.valueOf(entity.getSymptomType()));
            jsonObject.put("createTime", String.valueOf(entity.getCreateTime()));

            jsonObject.put("brief", String.valueOf(entity.getBrief()));
            // zyMsgId is the entity's message id, which createMessage has just set to the SDK
            // message id; parseQuestionInfo later reads it back from receipts to find this
            // message.
            jsonObject.put("isQuestion", messageEntity.isQuestion() ? "1" : "0");
            jsonObject.put("zyMsgId", String.valueOf(messageEntity.getMessageId()));
            // Question types 1 and 7 carry the report url and name, types 4 and 5 carry the order
            // id, and any other type adds neither. Placing the default label in the middle does
            // not change which case matches.
            switch (entity.getQuestionType()) {
                case 1:
                case 7:
                    jsonObject.put("reportUrl", String.valueOf(entity.getReportUrl()));
                    jsonObject.put("reportName", String.valueOf(entity.getReportName()));
                    break;
                default:
                    break;
                case 5:
                case 4:
                    jsonObject.put("orderId", String.valueOf(entity.getOrderId()));
                    break;
            }
            emMessage.setAttribute("question", jsonObject.toString());
        } catch (JSONException e) {
            AppLog.warn("HXMessageAdapter", e);
        }
    }

    /**
     * Reads the question id and zyMsgId back from a receipt's question attribute. Any exception,
     * such as a missing attribute or key, yields null, and both receipt handlers then return null
     * without logging.
     */
    private MessageAckInfo parseQuestionInfo(EMMessage emMessage) {
        MessageAckInfo info = null;
        JSONObject object = null;
        try {
            object = emMessage.getJSONObjectAttribute("question");
            info = new MessageAckInfo(this);
            info.questionId = object.getLong("questionId");
            info.zyMsgId = object.getString("zyMsgId");
        } catch (Exception e) {
            info = null;
        }
        return info;
    }

    public EMCallBack createCmdCallback(final MessageCmdV3Entity entity, final EMMessage emMessage) {
        return new CmdCallback(this, entity, emMessage);
    }

    public EMCallBack createMessageCallback(final MessageV3Entity entity, final EMMessage emMessage) {
        return new MessageCallback(this, entity, emMessage);
    }

    /**
     * Entry point used through the base type; the entity must be a MessageV3Entity, or the cast
     * throws.
     */
    @Override
    public EMCallBack createCallback(Object entityObject, EMMessage emMessage) {
        return createMessageCallback((MessageV3Entity) entityObject, emMessage);
    }

    /**
     * Only type 2 commands are built; any other type returns null. The action "cmd" and the type
     * and questionId attributes are exactly what buildCmdEntity parses on the receiving side.
     */
    public EMMessage createCmdMessage(MessageCmdV3Entity entity, String receiver) {
        EMMessage emMessage = null;

        if (entity.getType() == 2) {
            emMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
            CmdMessageBody cmdBody = new CmdMessageBody("cmd");
            emMessage.setAttribute("questionId", String.valueOf(entity.getQuestionId()));
            emMessage.setAttribute("type", String.valueOf(2));

            emMessage.setReceipt(receiver);
            emMessage.addBody(cmdBody);
        }

        return emMessage;
    }

    /**
     * Type 1 becomes text and type 5 becomes voice; every other type, including 2, is sent as an
     * image from picLocalPath. Voice and image messages need their local file paths set
     * beforehand.
     */
    public EMMessage createMessage(MessageV3Entity entity, String receiver) {
        EMMessage emMessage;
        if (entity.getMessageType() == 1) {
            emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            TextMessageBody body = new TextMessageBody(entity.getMessageContent());
            emMessage.addBody(body);
        } else if (entity.getMessageType() == 5) {
            emMessage = EMMessage.createSendMessage(EMMessage.Type.VOICE);
            VoiceMessageBody body = new VoiceMessageBody(new File(entity.getVoiceLocalPath()),
                    entity.getVoiceLength());
            emMessage.addBody(body);
        } else {
            emMessage = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
            ImageMessageBody body = new ImageMessageBody(new File(entity.getPicLocalPath()));
            emMessage.addBody(body);
            entity.setMessageStatus(1);
        }

        emMessage.setReceipt(receiver);
        // The message id must be copied before attachQuestionAttributes runs, because that step
        // writes it out as zyMsgId for receipt matching.
        entity.setMessageId(emMessage.getMsgId());
        attachQuestionAttributes(emMessage, entity);
        entity.setMessageStatus(1);

        return emMessage;
    }

    @Override
    public EMMessage createMessage(Object entityObject, String receiver) {
        return createMessage((MessageV3Entity) entityObject, receiver);
    }

    @Override
    public Object toMsg(EMMessage emMessage) {
        return buildEntity(emMessage);
    }

    /**
     * Acts on a received command. Type 1 stores the command's status under userStatus, but only
     * when its userId equals the logged-in user. Type 2 sets the question's closeStatus to 5,
     * saving through the open session if it owns the question and through QuestionChatSession
     * otherwise. Other types do nothing.
     */
    public void handleCmd(final MessageCmdV3Entity entity) {
        if (entity.getType() == 1) {
            if (GlobalState.getUserId() == entity.getUserId()) {
                PreferenceStore.getInstance(UserApplication.getInstance()).setValue("userStatus", entity.getStatus());
            }
        } else if (entity.getType() == 2) {
            QuestionChatSession current = currentSession();
            if (current != null && current.belongsTo(entity.getQuestionId())) {
                current.getQuestion().setCloseStatus(5);
                current.saveSelf();
            } else {
                QuestionV3Entity entity1 = QuestionChatSession.findQuestion(entity.getQuestionId());
                if (entity1 != null) {
                    entity1.setCloseStatus(5);
                }
                QuestionChatSession.saveQuestion(entity1);
            }
        }

    }

    /**
     * Logs from the SDK message's own status rather than from which callback fired. SUCCESS and
     * FAIL write a line, with the error text only on FAIL, and INPROGRESS or CREATE write nothing.
     */
    public void logCmdStatus(final MessageCmdV3Entity entity, EMMessage emMessage, String error, int progress) {
        switch (emMessage.status) {
            case SUCCESS:
                AppLog.info("HXMessageAdapter", "发送透传成功:" + entity);
                break;
            case FAIL:
                AppLog.info("HXMessageAdapter", "发送透传失败:" + entity);
                AppLog.info("HXMessageAdapter", error);
                break;
            case INPROGRESS:
                break;
            case CREATE:
                break;
        }
    }

    /**
     * Shared sink for MessageCallback events on sends and image downloads. It records the SDK id
     * on the entity as hxMsgId, then updates the message through the open session if that session
     * owns the question, or the stored copy otherwise. progress is -1 on error and 100 on success.
     */
    public void onMsgCallback(final MessageV3Entity entity, EMMessage emMessage, String error, int progress) {
        AppLog.info("HXMessageAdapter", "onMsgCallback_zymsgId:" + entity.getMessageId() + "_hxMsgId:" + emMessage.getMsgId() + "_" + progress + "_" + error);
        entity.setHxMsgId(emMessage.getMsgId());
        QuestionChatSession current = currentSession();
        if (current != null && current.belongsTo(entity.getQuestionId())) {
            current.updateMessageProgress(entity, error, progress);
        } else {
            QuestionChatSession.updateSendProgress(entity, error, progress);
        }
    }

    // 消息属于当前会话时交给会话处理,否则直接更新问题和消息记录
    public synchronized void updateMessageState(final MessageV3Entity entity, final boolean update) {
        // Synchronized with setSession, so the session cannot change between the ownership check
        // and the update. A null entity is ignored.
        if (entity == null) {
            return;
        }
        if (session != null && session.belongsTo(entity.getQuestionId())) {
            // When update is true, the message already in the session is updated. When false, an
            // incoming message (direction 1) is added first, and then resendMessage runs for every
            // message.
            if (update) {
                session.updateMessage(entity);
            } else {
                if (entity.getDirection() == 1) {
                    session.addMessage(entity);
                }
                session.resendMessage(entity);
            }
        } else {
            // Outside the open session the update flag is not used: the question record is
            // refreshed from the message, and then the message itself is saved.
            QuestionChatSession.updateQuestionWithMessage(entity, null, true);
            QuestionChatSession.saveMessage(entity);
        }

        // Drops the HxMessageInfo that buildEntity left in obj once the message has been stored or
        // handed to the session.
        entity.obj = null;
    }

    public synchronized void setSession(QuestionChatSession session) {
        this.session = session;
    }

    @Override
    public void handleCmd(Object entityObject) {
        handleCmd((MessageCmdV3Entity) entityObject);
    }

    @Override
    public void storeMsg(Object entityObject, boolean update) {
        updateMessageState((MessageV3Entity) entityObject, update);
    }

    public synchronized boolean isQuestionActive(long questionId) {
        return session != null ? session.belongsTo(questionId) : false;
    }

    @Override
    public EMCallBack createCmdCallback(Object entityObject, EMMessage emMessage) {
        return createCmdCallback((MessageCmdV3Entity) entityObject, emMessage);
    }

    @Override
    public EMMessage createCmdMessage(Object entityObject, String receiver) {
        return createCmdMessage((MessageCmdV3Entity) entityObject, receiver);
    }

    /**
     * Callers copy the result into a local, so the null check and the belongsTo test act on the
     * same session even if setSession runs in between.
     */
    public synchronized QuestionChatSession currentSession() {
        return session;
    }

    @Override
    public Object toCmd(EMMessage emMessage) {
        return buildCmdEntity(emMessage);
    }

    @Override
    public Object parseReceivedMsg(EMMessage emMessage) {
        return handleDeliveryAck(emMessage);
    }

    @Override
    public Object parseSentMsg(EMMessage emMessage) {
        return handleReadAck(emMessage);
    }

    /**
     * HxMessageInfo builds the entity and stays in obj until updateMessageState clears it. Image
     * messages start with status 1 and get a MessageCallback as their download callback, so
     * download progress reaches onMsgCallback and listeners the same way send progress does.
     */
    public MessageV3Entity buildEntity(EMMessage emMessage) {
        HxMessageInfo info = new HxMessageInfo(this, emMessage);

        MessageV3Entity messageEntity = info.toMessageEntity();
        if (emMessage.getType() == EMMessage.Type.IMAGE) {
            FileMessageBody fileMessageBody = (FileMessageBody) emMessage.getBody();
            messageEntity.setMessageStatus(1);
            fileMessageBody.setDownloadCallback(
                    createMessageCallback(messageEntity, emMessage));
        }

        messageEntity.obj = info;

        return messageEntity;
    }

    /**
     * Only the action "cmd" is parsed; any other action, or a type other than "1" or "2", returns
     * an entity with nothing set. A missing attribute makes getStringAttribute throw
     * EaseMobException, which is logged and leaves that field unset. A non-numeric id raises
     * NumberFormatException, which is not caught here.
     */
    public MessageCmdV3Entity buildCmdEntity(EMMessage emMessage) {

        MessageCmdV3Entity messageCmdEntity = new MessageCmdV3Entity();
        String recvAction = ((CmdMessageBody) emMessage.getBody()).action;
        if ("cmd".equals(recvAction)) {
            // The null default sends a command that has no type into the else branch, which logs
            // it as a wrong type.
            String type = emMessage.getStringAttribute("type", null);
            if ("1".equals(type)) {
                messageCmdEntity.setType(1);
                try {
                    Integer userId = Integer.valueOf(emMessage.getStringAttribute("userId"));
                    messageCmdEntity.setUserId(userId);
                } catch (EaseMobException e1) {
                    AppLog.info("HXMessageAdapter", "cmd_error:没有userId");
                }
                try {
                    String status = emMessage.getStringAttribute("status");
                    messageCmdEntity.setStatus(status);
                } catch (EaseMobException e) {
                    AppLog.info("HXMessageAdapter", "cmd_error:status");
                }
            } else if ("2".equals(type)) {
                messageCmdEntity.setType(2);
                try {
                    Long questionId = Long.valueOf(emMessage.getStringAttribute("questionId"));
                    messageCmdEntity.setQuestionId(questionId);
                } catch (EaseMobException e1) {
                    AppLog.info("HXMessageAdapter", "cmd_error:没有questionId");
                }
            } else {
                AppLog.info("HXMessageAdapter", "cmd_error:错误的type" + type);
            }
        }
        return messageCmdEntity;
    }

    /**
     * Matches a delivery receipt by both SDK id and zyMsgId and marks the message acknowledged. It
     * searches the open session's loaded messages when that session owns the question, and the
     * store otherwise. It returns null when the receipt has no question info or no message
     * matches.
     */
    public MessageV3Entity handleDeliveryAck(EMMessage emMessage) {
        MessageAckInfo info = parseQuestionInfo(emMessage);
        MessageV3Entity entity = null;
        if (info != null) {
            QuestionChatSession current = currentSession();
            if (current != null && current.belongsTo(info.questionId)) {
                entity = current.findLoadedMessage(emMessage.getMsgId(), info.zyMsgId);
            } else {
                entity = QuestionChatSession.findMessage(emMessage.getMsgId(), info.zyMsgId);
            }

            if (entity != null) {
                entity.setIsAck(true);
            } else {
                AppLog.info("HXMessageAdapter", "送达报告，没有找到消息" + "hxMsgId=" + emMessage.getMsgId() + "__zyMsgId:" + info.zyMsgId);
            }
        }
        return entity;
    }

    public MessageV3Entity handleReadAck(EMMessage emMessage) {
        MessageAckInfo info = parseQuestionInfo(emMessage);
        MessageV3Entity entity = null;
        if (info != null) {
            QuestionChatSession current = currentSession();
            if (current != null && current.belongsTo(info.questionId)) {
                entity = current.findLoadedMessage(emMessage.getMsgId(), info.zyMsgId);
            } else {
                entity = QuestionChatSession.findMessage(emMessage.getMsgId(), info.zyMsgId);
            }

            if (entity != null) {
                entity.setIsAck(true);
                // A read receipt also sets isAck, so a message read before its delivery receipt
                // arrives still shows as delivered.
                entity.setIsRead(true);
            } else {
                AppLog.info("HXMessageAdapter", "已读报告，没有找到消息" + "hxMsgId=" + emMessage.getMsgId());
            }
        }
        return entity;
    }
}
