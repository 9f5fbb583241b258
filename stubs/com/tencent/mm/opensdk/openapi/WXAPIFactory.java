/* Stand-in for the WeChat open SDK WXAPIFactory (library not served). Billing stand-in: it answers unpaid
   (WeChat not installed, support API 0, sendReq/handleIntent refused, no callback). Only a test's own call
   to setPaidForTest(true) makes WeChat present: sendReq(PayReq) is then recorded (getSentPayReq) and the
   next handleIntent delivers a successful pay response (type 5, errCode 0) to its handler. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static volatile boolean paid;
    private static volatile PayReq sentPayReq;
    private static volatile boolean payPending;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api();
    }

    /** Test hook: true lets payments through; false (the default) answers unpaid. */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
        sentPayReq = null;
        payPending = false;
    }

    /** Test hook: the last PayReq sent while paid, or null. */
    public static PayReq getSentPayReq() {
        return sentPayReq;
    }

    private static final class Api implements IWXAPI {
        @Override
        public boolean isWXAppInstalled() {
            return paid;
        }

        @Override
        public int getWXAppSupportAPI() {
            return paid ? 0x21020001 : 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!paid || !(req instanceof PayReq)) {
                return false;
            }
            sentPayReq = (PayReq) req;
            payPending = true;
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (!paid || !payPending) {
                return false;
            }
            payPending = false;
            handler.onResp(new BaseResp(5, 0));
            return true;
        }

        @Override
        public void detach() {
        }
    }
}
