/* Stand-in for the xUtils 2 HttpRequest (library not served): only its nested HttpMethod is used. */
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}
