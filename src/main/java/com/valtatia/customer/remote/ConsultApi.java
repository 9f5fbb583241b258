/*
 * Builds requests for consultation, order, test, evaluation and information endpoints and sends
 * them asynchronously through the HttpUtils obtained from the application's ImageLoaderManager.
 * Each public method sets the current cache expiry to zero just before sending, so replies are not
 * served from the xUtils HTTP cache. Most methods fill a RequestParams with query-string values.
 * Each reply is handed to a dedicated RequestCallBack that holds this instance, the caller's
 * listener and any request values the handler needs. Results reach callers only through those
 * listeners, except currentDateTime, which returns its value directly.
 */
package com.valtatia.customer.remote;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.entity.QuestionV3Entity;
import com.valtatia.customer.util.ImageLoaderManager;

import org.json.JSONArray;

public class ConsultApi {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static ConsultApi instance;

    /**
     * Creates the instance on first use and returns that same object on every later call.
     */
    public static ConsultApi getInstance() {
        if (instance == null) {
            instance = new ConsultApi();
        }
        return instance;
    }

    /**
     * Supplies the HttpUtils for every request; it is assigned once in the constructor.
     */
    private ImageLoaderManager httpManager;

    /**
     * Private so that instances come only from getInstance; UserApplication.getInstance() must be
     * available by the first call.
     */
    private ConsultApi() {
        httpManager = ImageLoaderManager.getInstance(UserApplication.getInstance());
    }

    /**
     * Requests one page of the user's orders of the given type. The same pageNumber goes to
     * ServiceRecordCallback2, so the response handler knows which page was requested.
     */
    public void getMyOrders(int userId, int type, int pageNumber, final ServiceRecordCallback listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("userId", String.valueOf(userId));
        params.addQueryStringParameter("type", String.valueOf(type));
        params.addQueryStringParameter("pageNumber", String.valueOf(pageNumber));
        HttpUtils utils = httpManager.getHttpUtils();
        // With a zero expiry, a repeated page load fetches fresh data instead of a cached copy.
        utils.configCurrentHttpCacheExpiry(0L);
        utils.send(HttpMethod.GET, "http://www.app.example:80/getMyOrder", params,
                new ServiceRecordCallback2(this, listener, pageNumber));
    }

    /**
     * Chooses the endpoint and its parameters from orderType, and sends userId in every case.
     * reportUrl, reportName, symptomId, consult and orderId are also passed to UserRecordCallback,
     * whether or not they are sent.
     */
    public void submitQuestion(int userId, int orderType, String age,
                               int symptomId, int sex, long orderId, ConsultEntity consult,
                               long tryoutId, long questionId, long resultId, String reportUrl,
                               String reportName, QuestionV3Callback listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("userId", String.valueOf(userId));
        String events = null;
        // Types 4 and 5 send the birth, symptom, sex and consult id fields, 0 sends the same
        // fields without consult id, 1 sends only resultId, and 6 and 7 send only questionId.
        // Example: orderType 1 with resultId 88 sends userId and resultId=88 to testReportConsult.
        if (orderType == 5 || orderType == 4) {
            events = "http://www.app.example:80/feeQuestion"; // 付费咨询
            params.addQueryStringParameter("birth", String.valueOf(age));
            params.addQueryStringParameter("symptomId", String.valueOf(symptomId));
            params.addQueryStringParameter("sex", String.valueOf(sex));
            // On this branch consult must be non-null, because its id is read.
            params.addQueryStringParameter("consultId", String.valueOf(consult.getId()));
            // orderId and tryoutId are optional: only positive values are added, so 0 or a
            // negative value leaves the parameter out.
            if (orderId > 0) {
                params.addQueryStringParameter("orderId", String.valueOf(orderId));
            }
            if (tryoutId > 0) {
                params.addQueryStringParameter("tryoutId", String.valueOf(tryoutId));
            }
        } else if (orderType == 0) {
            events = "http://www.app.example:80/releaseFreeQuestion"; // 免费咨询
            params.addQueryStringParameter("birth", String.valueOf(age));
            params.addQueryStringParameter("symptomId", String.valueOf(symptomId));
            params.addQueryStringParameter("sex", String.valueOf(sex));
        } else if (orderType == 1) {
            events = "http://www.app.example:80/testReportConsult"; // 报告解读
            params.addQueryStringParameter("resultId", String.valueOf(resultId));
        } else if (orderType == 7 || orderType == 6) {
            events = "http://www.app.example:80/turnFreeQuestion";
            params.addQueryStringParameter("questionId", String.valueOf(questionId));
        }
        HttpUtils utils = httpManager.getHttpUtils();
        utils.configCurrentHttpCacheExpiry(0L);
        // orderType and the consult and report details travel with the callback, so the response
        // handler has them next to the server reply.
        utils.send(HttpMethod.GET, events, params, new UserRecordCallback(
                this, reportUrl, reportName, symptomId, orderType, consult, orderId, listener));
    }

    /**
     * Sends a scale's answers as the JSON text of the array in the answers parameter, so answers
     * must be non-null.
     */
    public void submitScaleAnswers(int scaleId, int userId, JSONArray answers,
                                   TestResultCallback listener) {
        HttpUtils utils = httpManager.getHttpUtils();
        utils.configCurrentHttpCacheExpiry(0L);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("scaleId", String.valueOf(scaleId));
        params.addQueryStringParameter("userId", String.valueOf(userId));
        params.addQueryStringParameter("answers", answers.toString());
        // The request is a POST, although every value was added as a query-string parameter.
        utils.send(HttpMethod.POST, "http://www.app.example:80/saveProTestResult", params,
                new TestResultCallback3(this, listener));
    }

    /**
     * 测评
     */
    public void evaluateConsult(int type, long id, String question,
                                String activeDoctor, String consultAttr, String consultService,
                                String waySatisfy, MessageCallback listener) {
        // The five text arguments are sent, in order, under mobile, content, consultAttitude,
        // consultAdvice and overall. The id argument fills questionId for type 1 or orderId for
        // type 2.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile", question);
        params.addQueryStringParameter("content", activeDoctor);
        params.addQueryStringParameter("consultAttitude", consultAttr);
        params.addQueryStringParameter("consultAdvice", consultService);
        params.addQueryStringParameter("overall", waySatisfy);
        String prefix = null;
        // Example: type 2 with id 305 posts orderId=305 to evaluateByOrderId.
        if (type == 1) {
            params.addQueryStringParameter("questionId", String.valueOf(id));
            prefix = "http://www.app.example:80/evaluateByQustionId";

        } else if (type == 2) {
            params.addQueryStringParameter("orderId", String.valueOf(id));
            prefix = "http://www.app.example:80/evaluateByOrderId";
        }
        HttpUtils utils = httpManager.getHttpUtils();
        utils.configCurrentHttpCacheExpiry(0L);
        utils.send(HttpMethod.POST, prefix, params, new SimpleResultCallback(this, listener));
    }

    @Deprecated
    public void getHistoryList(int pageNumber, final InfoListCallback listener) {
        // Fetches one page of history information, and pageNumber is the only parameter sent.
        RequestParams params = new RequestParams();
        HttpUtils utils = httpManager.getHttpUtils();
        utils.configCurrentHttpCacheExpiry(0L);
        params.addQueryStringParameter("pageNumber", String.valueOf(pageNumber));
        utils.send(HttpMethod.GET,
                "http://www.app.example:80/getHistoryInfoList", params,
                new InfoPageCallback(this, listener));
    }

    /**
     * 有效套餐
     */
    public void getAvailableServices(int userId,
                                     final NoUsingOrderCallback listener) {
        // Sends only userId, and the reply is handled by NoUsingOrderCallback2 for the caller's
        // listener.
        RequestParams params = new RequestParams();
        HttpUtils utils = httpManager.getHttpUtils();
        utils.configCurrentHttpCacheExpiry(0L);
        params.addQueryStringParameter("userId", String.valueOf(userId));
        utils.send(HttpMethod.GET,
                "http://www.app.example:80/getAvailableService", params,
                new NoUsingOrderCallback2(this, listener));
    }

    /**
     * typeId is fixed at 1. currentPage goes both to the server and to TestInfoPageCallback.
     */
    public void getProTestList(int currentPage, TestInfoListCallback listener) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("typeId", "1");
        params.addQueryStringParameter("pageNumber", String.valueOf(currentPage));
        HttpUtils utils = httpManager.getHttpUtils();
        utils.configCurrentHttpCacheExpiry(0L);
        utils.send(HttpMethod.GET, "http://www.app.example:80/getProTestInfo", params,
                new TestInfoPageCallback(this, listener, currentPage));

    }

    /**
     * Sends only userId to isSameEquip, and DeviceVerifyCallback delivers the answer to the
     * CodeCallback.
     */
    public void checkSameEquipment(int userId, final CodeCallback callback) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("userId",String.valueOf(userId));
        HttpUtils utils = httpManager.getHttpUtils();
        utils.configCurrentHttpCacheExpiry(0l);
        utils.send(HttpMethod.GET, "http://www.app.example:80/isSameEquip", params, new DeviceVerifyCallback(this, callback));
    }
    /**
     * Sends the question's id, so question must be non-null. The original entity goes to
     * TurnQuestionCallback, which copies its report, symptom and type fields into the new
     * question.
     */
    public void turnFreeQuestion(int userId,QuestionV3Entity question,QuestionV3Callback listener) {
        RequestParams params = new RequestParams();
        HttpUtils utils = httpManager.getHttpUtils();
        utils.configCurrentHttpCacheExpiry(0L);
        params.addQueryStringParameter("userId", String.valueOf(userId));
        params.addQueryStringParameter("questionId", String.valueOf(question.getQuestionId()));
        utils.send(HttpMethod.GET,
                "http://www.app.example:80/turnFreeQuestion", params,
                new TurnQuestionCallback(this, question, listener));
    }
    /**
     * 获取资讯详情的数据
     */
    @Deprecated
    public void getInformationDetail(long id,final InfoCallback callback) {
        RequestParams params = new RequestParams();
        HttpUtils utils = httpManager.getHttpUtils();
        utils.configCurrentHttpCacheExpiry(0L);
        // infoId is sent only for a positive id; otherwise the request carries no parameters.
        if (id > 0) {
            params.addQueryStringParameter("infoId",String.valueOf(id));
        }
        utils.send(HttpMethod.GET,
                "http://www.app.example:80/getInformationDetail", params,
                new InfoCallback2(this, callback));
    }

    /**
     * 获取服务器当前时间
     */
    public void getServerTime(IdCallback listener) {
        // With a null listener nothing is sent, because no one would receive the reply.
        if (listener != null) {
            HttpUtils utils = httpManager.getHttpUtils();
            utils.configCurrentHttpCacheExpiry(0L);
            // This send overload takes no RequestParams, since the call needs no parameters.
            utils.send(HttpMethod.GET,
                    "http://www.app.example:80/getServerTime",
                    new ServerTimeCallback(this, listener));
        }
    }

    /**
     * Synchronous, unlike the other methods here: the value comes straight from DoctorDataManager.
     */
    public String currentDateTime() {
        return DoctorDataManager.getInstance().currentDateTime();
    }

    /**
     * GETs a caller-supplied URL as given, without added parameters, and QuestionListCallback
     * parses the reply as a question list.
     */
    public void fetchUrl(String url, TestQuestionCallback callback) {
        HttpUtils utils = httpManager.getHttpUtils();
        utils.configCurrentHttpCacheExpiry(0L);
        utils.send(HttpMethod.GET, url, new QuestionListCallback(this, callback));
    }

}
