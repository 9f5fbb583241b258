/*
 * A success flag with the TestResult catalog and the consult list, both read from one data object
 * on success.
 */
package com.valtatia.customer.model;

import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.entity.TestResult;

import java.util.List;

public class TestResultsResponse extends ResponseBase {

    public boolean success;
    public List<TestResult> catalog;
    public List<ConsultEntity> consults;
}
