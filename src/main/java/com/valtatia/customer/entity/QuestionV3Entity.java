/*
 * Holds one question thread together with a summary of its latest message, mapped to the
 * QuestionV3Entity table by xUtils annotations. questionId is the key, is never generated, and
 * alone decides equals and hashCode, while MessageV3Entity rows point back to it through their own
 * questionId. compareTo orders threads with the most recent activity first, so a sorted list runs
 * from newest to oldest. jointQuestionBrief builds a summary string from the type, sex, age and
 * brief.
 */
package com.valtatia.customer.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "QuestionV3Entity")
public class QuestionV3Entity extends BaseEntity implements
        Comparable<QuestionV3Entity> {

    /**
     * Caller-supplied key, stored as given because of NoAutoIncrement.
     */
    @Id(column = "questionId")
    @NoAutoIncrement
    private long questionId;
    @Column(column = "questionType")
    private int questionType;
    @Column(column = "createTime")
    private long createTime;
    @Column(column = "sex")
    private int sex;
    @Column(column = "age")
    private int age;
    @Column(column = "symptomType")
    private int symptomType;
    @Column(column = "brief")
    private String brief;
    /**
     * Takes QuestionV3Entity$CloseStatus codes, and a new question starts at OPEN.
     */
    @Column(column = "closeStatus")
    private int closeStatus = QuestionV3Entity$CloseStatus.OPEN;
    @Column(column = "orderId")
    private long orderId;
    @Column(column = "cHxId")
    private String cHxId;
    @Column(column = "lastMessageContent")
    private String lastMessageContent;
    @Column(column = "lastMessageTime")
    private long lastMessageTime;
    @Column(column = "unreadCount")
    private int unreadCount;
    @Column(column = "consultId")
    private int consultId;
    @Column(column = "reportUrl")
    private String reportUrl;
    @Column(column = "reportName")
    private String reportName;
    @Column(column = "receiveCount")
    private int receiveCount;

    // 是否评价过
    @Column(column = "isEvaluate")
    private boolean isEvaluate = false;

    // 是否换了新的咨询师
    @Column(column = "isChange")
    private boolean isChange = false;

    public QuestionV3Entity() {
    }

    /**
     * Sorts by lastMessageTime descending, then by createTime descending. The long difference is
     * reduced to its sign rather than cast to int, so gaps beyond the int range keep the right
     * order. Example: this.lastMessageTime 100 against another's 200 gives a difference of 100, so
     * the result is 1 and this sorts after the newer thread; equal message times fall through to
     * createTime.
     */
    @Override
    public int compareTo(QuestionV3Entity another) {
        long different = another.lastMessageTime - this.lastMessageTime;
        if (different == 0) {
            different = another.createTime - this.createTime;
        }
        return different > 0 ? 1 : (different < 0 ? -1 : 0);
    }

    /**
     * Equal when both have the same questionId, whatever their other fields hold, which matches
     * hashCode; the getClass comparison keeps subclasses from matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        QuestionV3Entity that = (QuestionV3Entity) o;

        return questionId == that.questionId;
    }

    public int getAge() {
        return age;
    }

    public String getBrief() {
        return brief;
    }

    public int getCloseStatus() {
        return closeStatus;
    }

    public int getConsultId() {
        return consultId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public int getSex() {
        return sex;
    }

    public int getSymptomType() {
        return symptomType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getcHxId() {
        return cHxId;
    }

    /**
     * Folds the 64-bit id into 32 bits by XORing its high half onto its low half. Example:
     * questionId 5 has a zero high half and hashes to 5.
     */
    @Override
    public int hashCode() {
        return (int) (questionId ^ (questionId >>> 32));
    }

    public boolean isChange() {
        return isChange;
    }

    public boolean isEvaluate() {
        return isEvaluate;
    }

    /**
     * For the two test types the brief is returned alone. Otherwise it prefixes a line holding a
     * sex label and the age: sex 0 picks the first label and any other value the second. So sex 1,
     * age 30 and brief x give the second label, a space, 30, the age suffix, a newline, and then
     * x. A null brief appears as null in that text.
     */
    public String jointQuestionBrief() {
        if (this.questionType == QuestionV3Entity$Type.FREE_TEST_QUESTION
                || this.questionType == QuestionV3Entity$Type.EXCHANGE_FREE_TEST_QUESTION) {
            return brief;
        }
        String temp = sex == 0 ? "男" : "女";
        return temp + " " + age + "岁\n" + brief;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCloseStatus(int closeStatus) {
        this.closeStatus = closeStatus;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

    public void setIsEvaluate(boolean isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSymptomType(int symptomType) {
        this.symptomType = symptomType;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setcHxId(String cHxId) {
        this.cHxId = cHxId;
    }

    /**
     * Prints every stored column, with string fields in single quotes, so an unset brief shows as
     * brief:'null'.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QuestionV3Entity{");
        sb.append("questionId:").append(questionId);
        sb.append(", questionType:").append(questionType);
        sb.append(", createTime:").append(createTime);
        sb.append(", sex:").append(sex);
        sb.append(", age:").append(age);
        sb.append(", symptomType:").append(symptomType);
        sb.append(", brief:'").append(brief).append('\'');
        sb.append(", closeStatus:").append(closeStatus);
        sb.append(", orderId:").append(orderId);
        sb.append(", cHxId:'").append(cHxId).append('\'');
        sb.append(", lastMessageContent:'").append(lastMessageContent).append('\'');
        sb.append(", lastMessageTime:").append(lastMessageTime);
        sb.append(", unreadCount:").append(unreadCount);
        sb.append(", consultId:").append(consultId);
        sb.append(", reportUrl:'").append(reportUrl).append('\'');
        sb.append(", reportName:'").append(reportName).append('\'');
        sb.append(", receiveCount:").append(receiveCount);
        sb.append(", isEvaluate:").append(isEvaluate);
        sb.append(", isChange:").append(isChange);
        sb.append('}');
        return sb.toString();
    }
}
