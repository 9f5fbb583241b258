/*
 * Builds an ApiRequest for each server call, pairing an ApiEndpoint with a new RequestParams and a
 * new parser made on every call, so requests never share these objects. Every argument is added as
 * a query-string parameter, with numbers converted by String.valueOf. The parser class fixes which
 * type the ResultCallback later receives. Apart from its lazily created singleton, the factory
 * holds no state.
 */
package com.valtatia.customer.api;

import com.lidroid.xutils.http.RequestParams;
import com.valtatia.customer.parser.ConsultListParser;
import com.valtatia.customer.parser.ServiceUrlParser;
import com.valtatia.customer.parser.StatusMessageParser;
import com.valtatia.customer.parser.TestQuestionParser;
import com.valtatia.customer.parser.TestResultParser;
import com.valtatia.customer.parser.UserRecordParser;

public class ApiRequestFactory {
    /**
     * Created on the first getInstance call and never reset.
     */
    private static ApiRequestFactory instance = null;

    public static ApiRequestFactory getInstance() {
        if (instance == null) {
            instance = new ApiRequestFactory();
        }
        return instance;
    }

    // ================ USER ====================

    public ApiRequest login(String mobile, String password) {
        // Login is answered with a user record, parsed by UserRecordParser, built from the mobile
        // and password query values.
        UserRecordParser parser = new UserRecordParser();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile", mobile);
        params.addQueryStringParameter("password", password);
        return new ApiRequest(ApiEndpoint.USER_LOGIN, params, parser);
    }



    /**
     * The userId argument is sent under the mobile key, the same key login uses. The reply is
     * parsed as a status message.
     */
    public ApiRequest logout(String userId) {
        StatusMessageParser parser = new StatusMessageParser();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile", userId);
        return new ApiRequest(ApiEndpoint.USER_LOGOUT, params, parser);
    }

    /**
     * Asks the server to send a reset code. The type is fixed to 1, the same value
     * requestSignUpCode sends to a different endpoint.
     */
    public ApiRequest requestPasswordResetCode(String userId) {
        StatusMessageParser parser = new StatusMessageParser();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile", userId);
        params.addQueryStringParameter("type", "1");
        return new ApiRequest(ApiEndpoint.USER_FORGET_CODE, params, parser);
    }

    /**
     * Second step of the reset: the code obtained through requestPasswordResetCode is sent with
     * the new password for the same mobile.
     */
    public ApiRequest commitPasswordReset(String userId, String resetCode, String password) {
        StatusMessageParser parser = new StatusMessageParser();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile", userId);
        params.addQueryStringParameter("code", resetCode);
        params.addQueryStringParameter("password", password);
        return new ApiRequest(ApiEndpoint.USER_FORGET_COMMIT, params, parser);
    }

    /**
     * First step of sign-up. Its verification code is later passed to signUp as verifyCode.
     */
    public ApiRequest requestSignUpCode(String phoneNumber) {
        StatusMessageParser parser = new StatusMessageParser();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile", phoneNumber);
        params.addQueryStringParameter("type", "1");
        return new ApiRequest(ApiEndpoint.USER_SIGNUP_CODE, params, parser);
    }

    /**
     * Like login, sign-up is answered with a user record rather than a bare status message.
     */
    public ApiRequest signUp(String phoneNumber, String verifyCode, String password) {
        UserRecordParser parser = new UserRecordParser();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile", phoneNumber);
        params.addQueryStringParameter("verifyCode", verifyCode);
        params.addQueryStringParameter("password", password);
        return new ApiRequest(ApiEndpoint.USER_SIGNUP, params, parser);
    }

    /**
     * The old and new passwords travel as separate oldPwd and newPwd values alongside the mobile.
     */
    public ApiRequest changePassword(String mobile, String oldPwd, String newPwd) {
        StatusMessageParser parser = new StatusMessageParser();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile", mobile);
        params.addQueryStringParameter("oldPwd", oldPwd);
        params.addQueryStringParameter("newPwd", newPwd);
        return new ApiRequest(ApiEndpoint.USER_MODIFY, params, parser);
    }

    // ================ Others ==================

    public ApiRequest checkForUpdate(String versionName, String osVersion, int clientType) {
        // clientType is sent as decimal text under verType, so 2 becomes "2". osVersion goes under
        // the platform key, and ServiceUrlParser parses the reply.
        ServiceUrlParser parser = new ServiceUrlParser();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("version", versionName);
        params.addQueryStringParameter("platform", osVersion);
        params.addQueryStringParameter("verType", String.valueOf(clientType));
        return new ApiRequest(ApiEndpoint.APP_UPDATE, params, parser);
    }

    // ================= SEARCH ===================

    @Deprecated
    public ApiRequest searchDoctorsByWord(String word) {
        // The word is sent as the content value, and the results are parsed into a consult list.
        ConsultListParser parser = new ConsultListParser();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("content", word);
        return new ApiRequest(ApiEndpoint.FINDDOC_SEARCH_BYWORD, params, parser);
    }

    /**
     * Every filter is always sent, each int as its decimal string, so beginPrice 0 and endPrice
     * 200 become "0" and "200". A null searchWord goes out as the text null because of
     * String.valueOf.
     */
    @Deprecated
    public ApiRequest searchDoctorsByType(int pageNumber, int typeEnum,
                                          int beginPrice, int endPrice,
                                          int orderEnum, int sexEnum, int degreeEnum,
                                          String searchWord) {
        ConsultListParser parser = new ConsultListParser();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("pageNumber", String.valueOf(pageNumber));
        params.addQueryStringParameter("consultType", String.valueOf(typeEnum));
        params.addQueryStringParameter("beginPrice", String.valueOf(beginPrice));
        params.addQueryStringParameter("endPrice", String.valueOf(endPrice));
        params.addQueryStringParameter("order", String.valueOf(orderEnum));
        params.addQueryStringParameter("sex", String.valueOf(sexEnum));
        params.addQueryStringParameter("degree", String.valueOf(degreeEnum));
        params.addQueryStringParameter("content", String.valueOf(searchWord));
        return new ApiRequest(ApiEndpoint.FINDDOC_SEARCH_BYTYPE, params, parser);
    }


    // ===========测试API===================

    @Deprecated
    public ApiRequest getTestQuestion(Long scaleId) {
        // A null scaleId is sent as the text null, since String.valueOf turns a null Long into
        // that word.
        TestQuestionParser parser = new TestQuestionParser();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("scaleId", String.valueOf(scaleId));
        return new ApiRequest(ApiEndpoint.TEST_GETQUESTION, params, parser);
    }

    /**
     * consultId is sent under the fileId key and productType under typeId. resultJson is passed
     * through as given.
     */
    @Deprecated
    public ApiRequest sendTestAnswer(Long scaleId, int userId, String resultJson, long consultId,
                                     int productType) {
        TestResultParser parser = new TestResultParser();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("scaleId", String.valueOf(scaleId));
        params.addQueryStringParameter("userId", String.valueOf(userId));
        params.addQueryStringParameter("resultJson", resultJson);
        params.addQueryStringParameter("fileId", String.valueOf(consultId));
        params.addQueryStringParameter("typeId", String.valueOf(productType));
        return new ApiRequest(ApiEndpoint.TEST_SENDANSWER, params, parser);
    }

    /**
     * Uses the POST feedback endpoint, but userId and content are still added to the query string,
     * like every other request here.
     */
    public ApiRequest submitFeedback(int userId, String content) {
        StatusMessageParser parser = new StatusMessageParser();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("userId", String.valueOf(userId));
        params.addQueryStringParameter("content", content);
        return new ApiRequest(ApiEndpoint.USER_FEEDBACK, params, parser);
    }
}
