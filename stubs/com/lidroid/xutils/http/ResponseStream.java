/* Stand-in for the xUtils 2 ResponseStream (library not served): the answer of HttpUtils.sendSync. */
package com.lidroid.xutils.http;

public class ResponseStream {

	private final String text;

	public ResponseStream(String text) {
		this.text = text;
	}

	public String readString() {
		return text;
	}
}
