/*
 * Parses a service URL reply with fastjson. When status is true it copies url and isUse from the
 * data object. Otherwise it keeps the server's msg, or null when the text did not parse to an
 * object.
 */
package com.valtatia.customer.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valtatia.customer.model.ResponseBase;
import com.valtatia.customer.model.ServiceUrlResponse;

public class ServiceUrlParser extends ResponseParser {

    @Override
    public ResponseBase parse(String response) {
        return parseServiceUrl(response);
    }

    public ServiceUrlResponse parseServiceUrl(String response) {
        ServiceUrlResponse result = new ServiceUrlResponse();

        JSONObject root = JSON.parseObject(response);

        result.success = root != null && root.getBooleanValue("status");

        if (result.success) {

            JSONObject data = root.getJSONObject("data");

            result.url = data.getString("url");
            // getIntValue gives 0 when isUse is absent, so a missing key reads the same as an
            // explicit 0.
            result.isUse = data.getIntValue("isUse");
        } else {
            result.msg = root == null ? null : root.getString("msg");
        }
        return result;
    }
}
