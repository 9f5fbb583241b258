package com.valtatia.customer.api;

import com.lidroid.xutils.c.b.d_2;

public enum ApiEndpoint {

    TEST_GETQUESTION("/getQuestionAndAnswer", d_2.GET),
    TEST_SENDANSWER("/saveTestResultNew", d_2.POST),

    FINDDOC_SEARCH_BYTYPE("/getConsultMulti", d_2.GET),
    FINDDOC_SEARCHTYPE("/question", d_2.GET),
    FINDDOC_SEARCH_BYWORD("/searchConsult", d_2.GET),

    APP_UPDATE("/checkForUpdate", d_2.GET),

    USER_LOGIN("/login", d_2.GET),
    USER_LOGOUT("/logout", d_2.GET),
    USER_FORGET_CODE("/returnBackPwdCode",d_2.GET),
    USER_FORGET_COMMIT("/alterPwdByCode",d_2.GET),
    USER_SIGNUP_CODE("/returnVerifyCode", d_2.GET),
    USER_SIGNUP("/register", d_2.GET),
    USER_MODIFY("/alterPwd", d_2.GET),
    USER_FEEDBACK("/feedback", d_2.POST),
    ;

    private int priority = 1;
    private String path;
    private d_2 method;

    ApiEndpoint(String path, d_2 method) {
        this.path = path;
        this.method = method;
    }

    public String getPath() {
        return path;
    }

    public d_2 getMethod() {
        return method;
    }

}
