/*
 * Lists the server operations the API layer can call. Each one pairs a path, which
 * ApiRequestSender.send appends to its base URL, with the HTTP method xUtils uses to send it.
 * ApiRequestFactory picks one constant for each request it builds.
 */
package com.valtatia.customer.api;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public enum ApiEndpoint {

    TEST_GETQUESTION("/getQuestionAndAnswer", HttpMethod.GET),
    TEST_SENDANSWER("/saveTestResultNew", HttpMethod.POST),

    FINDDOC_SEARCH_BYTYPE("/getConsultMulti", HttpMethod.GET),
    FINDDOC_SEARCHTYPE("/question", HttpMethod.GET),
    FINDDOC_SEARCH_BYWORD("/searchConsult", HttpMethod.GET),

    APP_UPDATE("/checkForUpdate", HttpMethod.GET),

    USER_LOGIN("/login", HttpMethod.GET),
    USER_LOGOUT("/logout", HttpMethod.GET),
    USER_FORGET_CODE("/returnBackPwdCode",HttpMethod.GET),
    USER_FORGET_COMMIT("/alterPwdByCode",HttpMethod.GET),
    USER_SIGNUP_CODE("/returnVerifyCode", HttpMethod.GET),
    USER_SIGNUP("/register", HttpMethod.GET),
    USER_MODIFY("/alterPwd", HttpMethod.GET),
    USER_FEEDBACK("/feedback", HttpMethod.POST),
    ;

    private int priority = 1;
    private String path;
    private HttpMethod method;

    ApiEndpoint(String path, HttpMethod method) {
        this.path = path;
        this.method = method;
    }

    public String getPath() {
        return path;
    }

    /**
     * Read by send. The factory still adds every parameter as a query-string value, so POST
     * endpoints also carry their values in the URL.
     */
    public HttpMethod getMethod() {
        return method;
    }

}
