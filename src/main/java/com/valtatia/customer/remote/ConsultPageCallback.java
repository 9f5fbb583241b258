/*
 * Relays a ConsultListResponse to a ConsultResultListener along with the refresh flag of the
 * request. Before reporting, it stores the request's keyword, page number and filter on the
 * response.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.api.ResultCallback;
import com.valtatia.customer.model.ConsultListResponse;

class ConsultPageCallback implements ResultCallback<ConsultListResponse> {
    final ServiceApi consultModel;
    final ConsultResultListener listener;
    final boolean refresh;
    final String keyword;
    final int pageNumber;
    final String filter;

    ConsultPageCallback(ServiceApi consultModel,
                        ConsultResultListener listener, boolean refresh, String keyword,
                        int pageNumber, String filter) {
        this.consultModel = consultModel;
        this.listener = listener;
        this.refresh = refresh;
        this.keyword = keyword;
        this.pageNumber = pageNumber;
        this.filter = filter;
    }

    @Override
    public void onResult(ConsultListResponse result) {
        // A null result means no response was obtained. A non-null result with success false is
        // reported as a parse error, although its fields are still tagged.
        if (result == null) {
            listener.onError(refresh, "无法连接服务器");
        } else if (result.success) {
            // keyword, pageNumber and filter are stored in notice, count and remark, so they reach
            // the listener with the response.
            result.notice = keyword;
            result.count = pageNumber;
            result.remark = filter;
            listener.onResult(refresh, result);
        } else {
            result.notice = keyword;
            result.count = pageNumber;
            result.remark = filter;
            listener.onError(refresh, "解析数据失败");
        }
    }

}
