/* Stand-in for the xUtils 2 RequestParams (library not served): headers go out as HTTP headers, query string
 * parameters onto the URL, body parameters as a form-encoded POST body. A list stays null until its first add. */
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	private List<NameValuePair> headers;
	private List<NameValuePair> queryStringParams;
	private List<NameValuePair> bodyParams;

	public void addHeader(String name, String value) {
		headers = add(headers, name, value);
	}

	public void addQueryStringParameter(String name, String value) {
		queryStringParams = add(queryStringParams, name, value);
	}

	public void addBodyParameter(String name, String value) {
		bodyParams = add(bodyParams, name, value);
	}

	public List<NameValuePair> getHeaders() {
		return headers;
	}

	public List<NameValuePair> getQueryStringParams() {
		return queryStringParams;
	}

	public List<NameValuePair> getBodyParams() {
		return bodyParams;
	}

	private static List<NameValuePair> add(List<NameValuePair> list, String name, String value) {
		if (list == null) {
			list = new ArrayList<NameValuePair>();
		}
		list.add(new BasicNameValuePair(name, value));
		return list;
	}
}
