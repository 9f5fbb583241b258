/*
 * Holds the question id and message id parsed from a receipt.
 */
package com.valtatia.customer.chat;

class MessageAckInfo {
    final MessageAdapter adapter;
    long questionId;
    String zyMsgId;

    MessageAckInfo(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
