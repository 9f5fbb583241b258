/*
 * Integer codes stored in MessageV3Entity.direction, telling outgoing messages from incoming ones.
 */
package com.valtatia.customer.entity;

public final class MessageV3Entity$Direction {
	/**发送*/
	public final static int SEND = 0;
	/**接收*/
	public final static int RECEIVE = 1;

	private MessageV3Entity$Direction() {
	}
}
