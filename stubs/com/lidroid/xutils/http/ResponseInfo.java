/* Stand-in for the xUtils 2 ResponseInfo (library not served): result is the body text, or the File of a download. */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
