/*
 * Bundles one call: the endpoint to hit, its xUtils request parameters and the parser that turns
 * the response string into a result. ApiRequestFactory builds these, ApiRequestSender sends them,
 * and ApiCallback reads the parser back on success.
 */
package com.valtatia.customer.api;

import com.lidroid.xutils.http.RequestParams;
import com.valtatia.customer.parser.ResponseParser;

public class ApiRequest {

    private ApiEndpoint endpoint;
    private RequestParams params;
    private ResponseParser<?> parser;

    public ApiRequest(ApiEndpoint endpoint, RequestParams params,
                      ResponseParser<?> parser) {
        this.endpoint = endpoint;
        this.params = params;
        this.parser = parser;
    }

    public RequestParams getParams() {
        return params;
    }

    public ApiEndpoint getEndpoint() {
        return endpoint;
    }

    public ResponseParser<?> getParser() {
        return parser;
    }
}
