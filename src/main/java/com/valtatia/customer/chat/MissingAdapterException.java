/*
 * Unchecked exception with a fixed message, so throwers need not declare it.
 */
package com.valtatia.customer.chat;

public class MissingAdapterException extends RuntimeException {
    public MissingAdapterException() {
        super("没有设置BaseMessageAdapter!");
    }
}
