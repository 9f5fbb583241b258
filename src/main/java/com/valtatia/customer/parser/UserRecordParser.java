/*
 * Parses a user record reply. On failure only msg is kept. On success, userId, status and the
 * huanxin string come straight from data, and the files value is read as text and deserialized by
 * JsonUtil.fromJson into a UserRecordEntity.
 */
package com.valtatia.customer.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valtatia.customer.entity.UserRecordEntity;
import com.valtatia.customer.model.ResponseBase;
import com.valtatia.customer.model.UserRecordResponse;
import com.valtatia.customer.util.JsonUtil;

public class UserRecordParser extends ResponseParser {

    @Override
    public ResponseBase parse(String response) {
        return parseUserRecord(response);
    }

    public UserRecordResponse parseUserRecord(String response) {
        UserRecordResponse result = new UserRecordResponse();
        JSONObject root = JSON.parseObject(response);

        result.success = root != null && root.getBooleanValue("status");

        if (!result.success) {
            result.msg = root == null ? null : root.getString("msg");
        } else {
            JSONObject data = root.getJSONObject("data");

            result.userId = data.getIntValue("userId");
            // This status is a field inside data and is separate from the top-level status flag
            // that decided success; it defaults to 0 when absent.
            result.status = data.getIntValue("status");
            result.huanxinId = data.getString("huanxin");
            // files may hold a nested object; getString returns its JSON text so that JsonUtil can
            // parse it as a UserRecordEntity.
            String str = data.getString("files");
            result.userRecord = JsonUtil.fromJson(str, UserRecordEntity.class);
        }
        return result;
    }
}
