/*
 * Reduces a reply to its status flag and keeps the msg text only on failure; any data field is
 * ignored, even on success.
 */
package com.valtatia.customer.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valtatia.customer.model.ResponseBase;
import com.valtatia.customer.model.SimpleResponse;

public class StatusMessageParser extends ResponseParser {

    @Override
    public ResponseBase parse(String response) {
        return parseStatusMessage(response);
    }

    public SimpleResponse parseStatusMessage(String response) {
        SimpleResponse result = new SimpleResponse();

        JSONObject root = JSON.parseObject(response);

        // A null root counts as failure and leaves msg null, because there is nothing to read it
        // from.
        result.success = root != null && root.getBooleanValue("status");

        if (!result.success) {
            result.msg = root == null ? null : root.getString("msg");
        }

        return result;
    }
}
