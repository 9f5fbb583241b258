/*
 * Integer codes stored in QuestionV3Entity.closeStatus, which starts at OPEN; the values run from
 * 0 to 5 with no gaps.
 */
package com.valtatia.customer.entity;

/**
 * 关闭的细化状态
 */
public final class QuestionV3Entity$CloseStatus {
    /**
     * 打开，可用
     */
    public final static int OPEN = 0;
    /**
     * 24小时关闭
     */
    public final static int H24 = 1;
    /**
     * 次数用完了关闭了
     */
    public final static int NO_TIMES = 2;
    /**
     * 已评价
     */
    public final static int EVALUATE = 3;

    /**
     * 交换过了
     */
    public final static int EXCHANGE = 4;

    public final static int CONSULT = 5;

    private QuestionV3Entity$CloseStatus() {
    }
}
