/*
 * Integer codes kept in MessageV3Entity.messageType, with TXT as the default, while 3 and 4 are
 * left unassigned.
 */
package com.valtatia.customer.entity;

public final class MessageV3Entity$Type {
	/** 文字 */
	public final static int TXT = 1;
	/** 图片 */
	public final static int PICTURE = 2;
	
	/**语音*/
	public final static int VOICE = 5;



	private MessageV3Entity$Type() {
	}
}
