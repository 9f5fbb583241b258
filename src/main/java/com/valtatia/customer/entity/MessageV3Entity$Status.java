/*
 * Integer codes kept in MessageV3Entity.messageStatus; createSendMessage starts each new outgoing
 * message at CREATE.
 */
package com.valtatia.customer.entity;

public final class MessageV3Entity$Status {
	public final static int CREATE = 0;
	public final static int PROGRESS = 1;
	public final static int SUCCESS = 2;
	public final static int FAIL = 3;
	
	private MessageV3Entity$Status() {
	}
}
