/*
 * Flattens one EMMessage into plain fields, then into the app's message and question entities. The
 * constructor maps SDK enums to integer codes and copies the body that matches the message type.
 * It reads each optional attribute in its own try, so a missing or malformed value just leaves
 * that field at 0 or null. toMessageEntity and toQuestionEntity only copy from these fields, so
 * they show whatever the constructor managed to read.
 */
package com.valtatia.customer.chat;

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.valtatia.customer.entity.MessageV3Entity;
import com.valtatia.customer.entity.QuestionV3Entity;
import com.valtatia.customer.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

class HxMessageInfo {
    final MessageAdapter adapter;
    String hxMsgId;
    String messageContent;
    String fromId;
    int direction;
    int msgType;
    int status;
    long msgTime;
    String picLocalPath;
    String picRemotePath;
    String thumbPicPath;
    String voiceLocalPath;
    int voiceLength;

    int source;
    long questionId;
    int age;
    int sex;
    int questionType;
    long createTime;
    String brief;
    String reportUrl;
    String reportName;
    int symptomType;
    int consultId;
    long orderId;

    /**
     * Reads everything up front, so the later conversions never touch the SDK message again.
     */
    HxMessageInfo(MessageAdapter adapter, EMMessage hxMsg) {
        this.adapter = adapter;
        this.hxMsgId = hxMsg.getMsgId();
        // 1 = received, 0 = sent
        this.direction = ((hxMsg.direct == EMMessage.Direct.RECEIVE) 
                ? 1
                : 0);
        // Status codes are 0 for created or unknown, 1 for in progress, 2 for success and 3 for
        // failed.
        switch (hxMsg.status) {
        case SUCCESS:
            this.status = 2;
            break;

        case FAIL:
            this.status = 3;
            break;

        case INPROGRESS:
            this.status = 1;
            break;

        case CREATE:
        default:
            this.status = 0;
            break;
        }
        this.msgTime = hxMsg.getMsgTime();
        // Type codes are 1 for text, 2 for image, 5 for voice and 0 for anything else. Code 0
        // leaves all body fields null; each cast matches its SDK type.
        switch (hxMsg.getType()) {
        case TXT:
            this.msgType = 1;
            TextMessageBody txtBody = (TextMessageBody) hxMsg.getBody();
            this.messageContent = txtBody.getMessage();
            break;

        case VOICE:
            this.msgType = 5;
            VoiceMessageBody voiceBody = (VoiceMessageBody) hxMsg.getBody();
            this.voiceLocalPath = voiceBody.getLocalUrl();
            this.voiceLength = voiceBody.getLength();
            break;

        case IMAGE:
            this.msgType = 2;
            ImageMessageBody imgBody = (ImageMessageBody) hxMsg.getBody();
            this.picLocalPath = imgBody.getLocalUrl();
            this.picRemotePath = imgBody.getRemoteUrl();
            this.thumbPicPath = imgBody.getThumbnailUrl();
            break;
            
        default:
            this.msgType = 0;
            break;
        }

        try {
            // source arrives as a string attribute. Only source 1 records the sender id, which
            // toQuestionEntity passes on as cHxId.
            this.source = Integer.valueOf(hxMsg.getStringAttribute("source"));
            if (source == 1){
                this.fromId = hxMsg.getFrom();
            }
        } catch (Exception e) {
            AppLog.info("HXMessageAdapter", "没有source");
        }
        
        try {
            // Read before the question object because its value decides which question fields are
            // looked up below.
            this.questionType = Integer.valueOf(hxMsg.getStringAttribute("questionType"));
        } catch (Exception e) {
            AppLog.info("HXMessageAdapter", "没有questionType");
        }
        
        try {
            JSONObject o = hxMsg.getJSONObjectAttribute("question");
            // questionId is required. If the question attribute or this key is missing or not
            // numeric, the outer catch skips every question field below and leaves them all at
            // their defaults.
            this.questionId = Long.parseLong(o.getString("questionId"));
            
            try {
                this.age = Integer.valueOf(o.getString("age"));
            } catch (Exception e) {
                AppLog.info("HXMessageAdapter", "没有age");
            }
            
            try {
                this.sex = Integer.valueOf(o.getString("sex"));
            } catch (Exception e) {
                AppLog.info("HXMessageAdapter", "没有sex");
            }
            
            try {
                this.createTime = Long.valueOf(o.getString("createTime"));
            } catch (Exception e) {
                AppLog.info("HXMessageAdapter", "没有createTime");
            }

            try {
                this.brief = o.getString("brief");
            } catch (JSONException e) {
                AppLog.info("HXMessageAdapter", "没有brief");
            }

            // Example: questionType 7 reads reportUrl and reportName but not symptomType.
            // questionType 4 reads symptomType and, in the next block, orderId.
            if (this.questionType == 1 || this.questionType == 7) {
                try {
                    this.reportUrl = o.getString("reportUrl");
                } catch (JSONException e) {
                    AppLog.info("HXMessageAdapter", "没有reportUrl");
                }
                
                try {
                    this.reportName = o.getString("reportName");
                } catch (JSONException e) {
                    AppLog.info("HXMessageAdapter", "没有reportName");
                }
            } else {
                try {
                    this.symptomType = Integer.valueOf(o.getString("symptomType"));
                } catch (Exception e) {
                    AppLog.info("HXMessageAdapter", "没有symptomType");
                }
            }
            
            if (this.questionType == 5 || this.questionType == 4) {
                try {
                    this.orderId = Long.valueOf(o.getString("orderId"));
                } catch (Exception e) {
                    AppLog.info("HXMessageAdapter", "没有orderId");
                }
            }
        } catch (Exception e) {
            AppLog.error("HXMessageAdapter", e);
        }

        try {
            // Independent of the question block, so consultId is still read when the question is
            // absent.
            JSONObject o = hxMsg.getJSONObjectAttribute("consultInfo");
            this.consultId = Integer.valueOf(o.getString("consultId"));
        } catch (Exception e) {
            AppLog.error("HXMessageAdapter", e);
        }
    }

    /**
     * Copies message-level fields only. questionId links this message to the question entity built
     * from the same info.
     */
    MessageV3Entity toMessageEntity() {
        MessageV3Entity me = new MessageV3Entity();
        me.setMessageStatus(status);
        me.setDirection(direction);
        me.setVoiceLength(voiceLength);
        me.setVoiceLocalPath(voiceLocalPath);
        me.setMessageContent(messageContent);
        me.setHxMsgId(hxMsgId);
        // The SDK message id fills both id fields.
        me.setMessageId(hxMsgId);
        me.setMessageTime(msgTime);
        me.setMessageType(msgType);
        me.setPicLocalPath(picLocalPath);
        me.setPicRemotePath(picRemotePath);
        me.setThumbPicServicePath(thumbPicPath);
        me.setSource(source);
        me.setQuestionId(questionId);
        return me;
    }

    QuestionV3Entity toQuestionEntity() {
        QuestionV3Entity qe = new QuestionV3Entity();
        qe.setQuestionId(questionId);
        qe.setAge(age);
        qe.setSex(sex);
        qe.setcHxId(fromId);
        // A question built here always starts open, with zero received and unread counts. Its
        // last-message preview is this message's text as resolved by MessageAdapter for its type.
        qe.setCloseStatus(0);
        qe.setCreateTime(createTime);
        qe.setConsultId(consultId);
        qe.setOrderId(orderId);
        qe.setQuestionType(questionType);
        qe.setReportUrl(reportUrl);
        qe.setReportName(reportName);
        qe.setSymptomType(symptomType);
        qe.setReceiveCount(0);
        qe.setLastMessageContent(MessageAdapter.resolveText(msgType, messageContent));
        qe.setLastMessageTime(msgTime);
        qe.setUnreadCount(0);
        qe.setBrief(brief);
        return qe;
    }
}
