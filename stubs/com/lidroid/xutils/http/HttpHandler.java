/* Stand-in for the xUtils 2 HttpHandler (library not served): the handle of one request; after cancel() no more
 * callbacks are delivered and a running download stops. */
package com.lidroid.xutils.http;

public class HttpHandler<T> {

	private volatile boolean cancelled;

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
