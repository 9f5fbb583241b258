/*
 * Parses a question list reply. When status is true, the data value's JSON text goes to
 * JsonUtil.fromJsonType together with TestQuestionListTypeToken. On failure, questions stays null
 * and no message is kept.
 */
package com.valtatia.customer.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valtatia.customer.model.ResponseBase;
import com.valtatia.customer.model.TestQuestionResponse;
import com.valtatia.customer.util.JsonUtil;

public class TestQuestionParser extends ResponseParser {

    @Override
    public ResponseBase parse(String response) {
        return parseTestQuestions(response);
    }

    public TestQuestionResponse parseTestQuestions(String response) {
        TestQuestionResponse result = new TestQuestionResponse();
        JSONObject root = JSON.parseObject(response);

        // A missing status key reads as false, so such a reply is treated the same as an explicit
        // failure.
        result.success = root != null && root.getBooleanValue("status");

        if (result.success) {
            result.questions = JsonUtil.fromJsonType(root.getString("data"), new TestQuestionListTypeToken());
        }
        return result;
    }
}
