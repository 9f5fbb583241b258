/*
 * Delivers a page of consult entities with page number and total count, or an error, each tagged
 * with the caller's request id.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.entity.ConsultEntity;

import java.util.ArrayList;

/**
 * 获取咨询列表
 * 
 */
public interface ConsultListCallback {

	public void onSuccess(long requestId, ArrayList<ConsultEntity> list, int pageNum, int totleCount);

	public void onError(long requestId, String message);

}
