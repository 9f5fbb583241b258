package com.valtatia.customer.remote;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.ThreadUtil;

import org.json.JSONObject;

public class PaymentModel {

    private static PaymentModel instance;
    private ImageLoaderManager cache;

    Handler handler = new PayModelHandler(this);

    WechatPayResponseHandler wechatPay = new WechatPayResponseHandler(this);

    private PaymentModel() {
        cache = ImageLoaderManager.getInstance(UserApplication.getInstance());
    }

    public static PaymentModel getInstance() {
        if (instance == null) {
            instance = new PaymentModel();
        }
        return instance;
    }

    final void reportPaySuccess(long orderId) {
        for (int i = 0; i < 3; ++i) {

            ThreadUtil.sleep(3000);

            com.lidroid.xutils.c.f params = new com.lidroid.xutils.c.f();
            params.b("orderId", String.valueOf(orderId));

            try {
                com.lidroid.xutils.c.i response = cache.getHttpUtils().a(
                        com.lidroid.xutils.c.b.d_2.POST, "http://www.app.example:80/paySuccess", params);
                JSONObject root = new JSONObject(response.a());
                boolean status = root.getBoolean("status");

                if (status) {
                    AppLog.debug("PayforModel", "\u544a\u77e5\u540e\u53f0\u670d\u52a1\u5668\u6210\u529f");
                } else {
                    AppLog.error("PayforModel", root.getString("msg"));
                }

                return;
            } catch (Exception e) {
                AppLog.warn("PayforModel", e);
            }
        }
    }

    private void pollOrderStatus(long orderId, PayResultListener listener) {

        boolean success = false;

        for (int i = 0; i < 3; ++i) {
            ThreadUtil.sleep(3000);

            com.lidroid.xutils.c.f params = new com.lidroid.xutils.c.f();
            params.b("orderId", String.valueOf(orderId));

            try {
                com.lidroid.xutils.c.i response = cache.getHttpUtils().a(
                        com.lidroid.xutils.c.b.d_2.GET, "http://www.app.example:80/getOrderStatus", params);
                JSONObject root = new JSONObject(response.a());
                int payStatus = root.getInt("data");

                if (payStatus == 3) {

                    Message.obtain(handler, new OrderPaySuccessTask(this, listener, orderId))
                            .sendToTarget();

                    success = true;
                    break;
                }
            } catch (Exception e) {
                AppLog.warn("PayforModel", e);
            }
        }

        if (!success) {
            // 三次查询都未得到已支付状态
            Message.obtain(handler, new PayTimeoutTask(this, listener, orderId)).sendToTarget();
        }
    }

    final void payWithAlipay(Activity activity, String rawText, long orderId, PayResultListener listener) {
        new WechatPayThread(this, rawText, activity, orderId, listener).start();
    }

    final void payWithWechat(Activity activity, String res, long orderId, PayResultListener listener) {
        new AlipayThread(this, activity, res, listener, orderId).start();
    }


    /**
     * @param payMode 1 微信支付
     */
    public void purchaseProduct(int payMode, int payer, long orderId, int userId, int
            couponId, int productId, PayResultListener listener, Activity activity) {

        if (payMode == 1) {
            com.tencent.a.b.h.a_2 api = com.tencent.a.b.h.e_2.a(activity, null);

            if (!api.b() && api.c() < 0x21020001) {
                listener.onPayError("\u60a8\u5c1a\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u6216\u8005\u5b89\u88c5\u7684\u5fae\u4fe1\u7684\u7248\u672c\u8fc7\u4f4e");
                return;
            }
        }

        com.lidroid.xutils.c.f params = new com.lidroid.xutils.c.f();

        params.b("payPass", String.valueOf(payMode));
        params.b("userId", String.valueOf(userId));
        params.b("isCoupon", String.valueOf(payer));
        if (payer == 1) {
            params.b("detailId", String.valueOf(couponId));
        }

        if (orderId > 0) {
            params.b("orderId", String.valueOf(orderId));
        }

        params.b("consultProductId", String.valueOf(productId));

        com.lidroid.xutils.e_2 httpclient = cache.getHttpUtils();
        httpclient.a(0);

        httpclient.a(com.lidroid.xutils.c.b.d_2.POST, "http://www.app.example:80/purchase", params,
                new PayCallback(this, listener, payMode, activity));
    }

    public void checkProductTryout(int userId, int productId, PayOrderCallback listener) {

        com.lidroid.xutils.c.f params = new com.lidroid.xutils.c.f();

        com.lidroid.xutils.e_2 httpclient = cache.getHttpUtils();
        httpclient.a(0); // 缓存 0 秒后过期

        params.b("userId", String.valueOf(userId));
        params.b("consultProductId", String.valueOf(productId));

        httpclient.a(com.lidroid.xutils.c.b.d_2.GET, "http://www.app.example:80/productTryout", params,
                new ProductTryoutCallback(this, listener));
    }

    public void saveBooking(int userId, int productId, String notes, String mobile, String
            bookTime, OrderCallback listener) {

        com.lidroid.xutils.c.f params = new com.lidroid.xutils.c.f();

        params.b("userId", String.valueOf(userId));
        params.b("consultProductId", String.valueOf(productId));
        params.b("brief", String.valueOf(notes));
        params.b("mobile", String.valueOf(mobile));
        params.b("consultDate", String.valueOf(bookTime));

        com.lidroid.xutils.e_2 httpclient = cache.getHttpUtils();
        httpclient.a(0); // 缓存0秒后过期

        String url = "http://www.app.example:80/saveUserBook";
        httpclient.a(com.lidroid.xutils.c.b.d_2.POST, url, params, new OrderCreateCallback(this, listener));
    }

    public void handleWechatResponse(Activity activity, Intent intent) {
        com.tencent.a.b.h.a_2 api = com.tencent.a.b.h.e_2.a(activity, wechatPay.payOrderSn);
        wechatPay.activity = activity;
        api.a(intent, wechatPay);
    }

    public void fetchCoupons(String mobile, CouponListCallback callback) {

        com.lidroid.xutils.c.f params = new com.lidroid.xutils.c.f();
        params.b("mobile", String.valueOf(mobile));

        com.lidroid.xutils.e_2 httpclient = cache.getHttpUtils();
        httpclient.a(0);

        httpclient.a(com.lidroid.xutils.c.b.d_2.GET, "http://www.app.example:80/getMyCoupons", params,
                new CouponsCallback(this, callback));
    }
}
