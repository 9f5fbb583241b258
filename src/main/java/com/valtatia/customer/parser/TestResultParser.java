/*
 * Parses a test results reply into two lists taken from the same data object: catalog becomes
 * TestResult items and consult becomes ConsultEntity items, both through fastjson's parseArray. On
 * failure only the flag is set, so both lists stay null.
 */
package com.valtatia.customer.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.entity.TestResult;
import com.valtatia.customer.model.ResponseBase;
import com.valtatia.customer.model.TestResultsResponse;

public class TestResultParser extends ResponseParser {

    @Override
    public ResponseBase parse(String response) {
        return parseTestResults(response);
    }

    public TestResultsResponse parseTestResults(String response) {
        TestResultsResponse result = new TestResultsResponse();
        JSONObject root = JSON.parseObject(response);

        result.success = root != null && root.getBooleanValue("status");

        if (result.success) {
            JSONObject data = root.getJSONObject("data");
            result.catalog = JSON.parseArray(data.getString("catalog"), TestResult.class);
            // The JSON key is the singular consult, while the field it fills is consults.
            result.consults = JSON.parseArray(data.getString("consult"), ConsultEntity.class);
        }
        return result;
    }
}
