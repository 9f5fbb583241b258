/*
 * Holds the result of parsing a paged consult list: a success flag, the parsed ConsultEntity list,
 * and the page number and total count.
 */
package com.valtatia.customer.model;

import com.valtatia.customer.entity.ConsultEntity;

import java.util.List;

public class ConsultListResponse extends ResponseBase {

    public boolean success;
    public List<ConsultEntity> consults;
    public int pageNumber;
    public int totalCount;
    public String notice;
    public String remark;
    public int count;
}
