/*
 * Base for parsers that turn a raw response string into a ResponseBase subtype.
 */
package com.valtatia.customer.parser;

import com.valtatia.customer.model.ResponseBase;

public abstract class ResponseParser<T extends ResponseBase> {

    public abstract T parse(String response);

}
