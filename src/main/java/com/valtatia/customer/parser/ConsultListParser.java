/*
 * Turns a consult list JSON reply into a ConsultListResponse. parse delegates to parseConsultList,
 * which reads the status flag with fastjson. On success with blank data it returns an empty list
 * and leaves the paging numbers at 0. On success with data it reads totalCount and pageNumber and
 * deserializes the result array. On failure it logs either the server msg or a fixed text followed
 * by the raw reply, and still sets an empty list, so consults is non-null on both the failure path
 * and the blank-data path.
 */
package com.valtatia.customer.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valtatia.customer.model.ConsultListResponse;
import com.valtatia.customer.model.ResponseBase;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.JsonUtil;
import com.valtatia.customer.util.StringUtil;

import java.util.ArrayList;

public class ConsultListParser extends ResponseParser {

    @Override
    public ResponseBase parse(String response) {
        return parseConsultList(response);
    }

    public ConsultListResponse parseConsultList(String response) {
        ConsultListResponse result = new ConsultListResponse();

        JSONObject root = JSON.parseObject(response);

        // A null root counts as failure, and getBooleanValue yields false when the status key is
        // missing.
        result.success = root != null && root.getBooleanValue("status");

        if (result.success) {

            // When data is absent or blank according to StringUtil.isBlank, totalCount and
            // pageNumber stay 0 and the list is empty.
            if (StringUtil.isBlank(root.getString("data"))) {
                result.consults = new ArrayList<ConsultEntity>();
            } else {
                JSONObject data = root.getJSONObject("data");

                result.totalCount = data.getIntValue("totalCount");
                result.pageNumber = data.getIntValue("pageNumber");

                // The result key holds the entity array; getString hands its JSON text to JsonUtil
                // together with the type token.
                result.consults = JsonUtil.fromJsonType(data.getString("result"),
                        new ConsultListTypeToken());
            }

        } else {
            // The fallback text has the whole raw reply appended, so the log shows exactly what
            // failed to parse.
            AppLog.debug(root != null && root.containsKey("msg") ? root.getString("msg")
                    : "\u83b7\u53d6\u54a8\u8be2\u5e08\u5217\u8868\u6570\u636e\u51fa\u9519" + response);
            result.consults = new ArrayList<>();
        }

        return result;
    }

}
