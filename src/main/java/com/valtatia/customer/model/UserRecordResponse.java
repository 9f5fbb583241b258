/*
 * Parsed user record reply: ids, status and the nested UserRecordEntity on success, and msg
 * otherwise.
 */
package com.valtatia.customer.model;

import com.valtatia.customer.entity.UserRecordEntity;

public class UserRecordResponse extends ResponseBase {

    public boolean success;
    public String msg;
    public int userId;
    public int status;
    public String huanxinId;
    public UserRecordEntity userRecord;
}
