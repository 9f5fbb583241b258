/*
 * Deprecated singleton that starts consult-related requests and routes each reply to its own
 * callback class. fetchConsultList and fetchRecommendTypes send GET requests through the shared
 * xUtils client from ImageLoaderManager after setting its cache expiry to 0. createOrder instead
 * builds its request with ApiRequestFactory and sends it through ApiRequestSender. currentDateTime
 * delegates to DoctorDataManager.
 */
package com.valtatia.customer.remote;

import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.api.ApiRequest;
import com.valtatia.customer.api.ApiRequestFactory;
import com.valtatia.customer.api.ApiRequestSender;
import com.valtatia.customer.util.ImageLoaderManager;

@Deprecated
public class ServiceApi {

    private static ServiceApi instance;

    /**
     * Supplies the shared HttpUtils client used by the two GET methods.
     */
    private ImageLoaderManager cache;

    private ServiceApi() {
        cache = ImageLoaderManager.getInstance(UserApplication.getInstance());
    }

    /**
     * Returns the single instance, creating it on the first call; construction needs
     * UserApplication's instance to exist.
     */
    public static ServiceApi getInstance() {
        if (instance == null) {
            instance = new ServiceApi();
        }
        return instance;
    }


    /**
     * 获取咨询师信息列表
     */
    public void fetchConsultList(ConsultPageListener listener, int typeId, int pageNumber) {

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        // pageNumber and typeId are sent as the pageNumber and type query parameters, and typeId
        // is also given to ConsultListCallback2 along with the listener.
        params.addQueryStringParameter("pageNumber", String.valueOf(pageNumber));
        params.addQueryStringParameter("type", String.valueOf(typeId));

        com.lidroid.xutils.HttpUtils httpclient = cache.getHttpUtils();
        httpclient.configCurrentHttpCacheExpiry(0); // 缓存0秒后过期

        httpclient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, "http://www.app.example:80/findConsultNew", params,
                new ConsultListCallback2(this, listener, typeId));
    }


    /**
     * 查找推荐分类
     */
    public void fetchRecommendTypes(SymptomCategoryListener listener) {

        // The request takes no parameters and is sent with the URL alone, so its reply does not
        // depend on any caller input.
        com.lidroid.xutils.HttpUtils httpclient = cache.getHttpUtils();
        httpclient.configCurrentHttpCacheExpiry(0); // 缓存0秒后过期

        httpclient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, "http://www.app.example:80/getRecommendType",
                new FindConsultCallback(this, listener));
    }

    /**
     * 搜索咨询师信息
     */
    public void createOrder(boolean pullFlag, int typeId, int pageNumber, String keyword,
                            int level, int userId, int cityId, int provinceId, int titleId,
                            String expert, ConsultResultListener listener) {

        // Builds a doctor search request from the filters. keyword and pullFlag are not part of
        // the request; they go to ConsultPageCallback together with expert, pageNumber and the
        // listener.
        ApiRequest request = ApiRequestFactory.getInstance().searchDoctorsByType(
                typeId, pageNumber, level, userId, cityId, provinceId, titleId, expert);

        ApiRequestSender.getInstance().send(request, new ConsultPageCallback(this,
                listener, pullFlag, expert, pageNumber, keyword));
    }

    /**
     * Delegates to DoctorDataManager's singleton and returns its value unchanged.
     */
    public String currentDateTime() {
        return DoctorDataManager.getInstance().currentDateTime();
    }
}
