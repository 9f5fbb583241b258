/*
 * Integer codes for who produced a message, stored in MessageV3Entity.source, where USER is the
 * default.
 */
package com.valtatia.customer.entity;

public final class MessageV3Entity$Source {
	/**服务*/
	public final static int SERVICE = 0;
	/**咨询师*/
	public final static int CONSULT = 1;
	/**用户自己*/
	public final static int USER = 2;

	private MessageV3Entity$Source() {
	}
}
