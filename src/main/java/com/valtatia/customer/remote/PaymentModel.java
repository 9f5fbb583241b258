/*
 * Process-wide singleton that drives purchases over HTTP through the shared xUtils HttpUtils
 * obtained from ImageLoaderManager. purchaseProduct posts the order and hands the reply to
 * PayCallback; PayCallback, the two pay thread classes, PayModelHandler and
 * WechatPayResponseHandler are each constructed with this instance. pollOrderStatus and
 * reportPaySuccess block the calling thread in retry loops of up to three attempts each, and
 * pollOrderStatus reports its outcome as a Message through handler. The remaining public methods
 * each send one asynchronous request whose reply goes to a dedicated callback class.
 */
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

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static PaymentModel instance;
    /**
     * Supplies the shared HttpUtils client that every request in this class uses.
     */
    private ImageLoaderManager cache;

    /**
     * Receives the task Messages that pollOrderStatus posts; PayModelHandler is constructed with
     * this instance.
     */
    Handler handler = new PayModelHandler(this);

    /**
     * Passed to the WeChat SDK in handleWechatResponse, which both reads its payOrderSn and sets
     * its activity before each use.
     */
    WechatPayResponseHandler wechatPay = new WechatPayResponseHandler(this);

    /**
     * The constructor is private, so getInstance is the only way to obtain the model; construction
     * needs UserApplication's instance to exist first.
     */
    private PaymentModel() {
        cache = ImageLoaderManager.getInstance(UserApplication.getInstance());
    }

    /**
     * Returns the single instance, creating it on the first call.
     */
    public static PaymentModel getInstance() {
        if (instance == null) {
            instance = new PaymentModel();
        }
        return instance;
    }

    /**
     * Tells the server at /paySuccess that orderId is paid, trying up to three times and calling
     * ThreadUtil.sleep(3000) before each attempt. The first reply that parses ends the loop
     * whether its status is true or false. Only an exception, from the network or from JSON
     * parsing, leads to another try, so at most three POSTs are made. sendSync blocks, so the
     * caller must not be on the main thread.
     */
    final void reportPaySuccess(long orderId) {
        for (int i = 0; i < 3; ++i) {

            ThreadUtil.sleep(3000);

            com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
            params.addQueryStringParameter("orderId", String.valueOf(orderId));

            try {
                com.lidroid.xutils.http.ResponseStream response = cache.getHttpUtils().sendSync(
                        com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://www.app.example:80/paySuccess", params);
                // readString consumes the synchronous response body; a body that is not JSON
                // throws here and counts as a failed try.
                JSONObject root = new JSONObject(response.readString());
                boolean status = root.getBoolean("status");

                if (status) {
                    AppLog.debug("PayforModel", "\u544a\u77e5\u540e\u53f0\u670d\u52a1\u5668\u6210\u529f");
                } else {
                    AppLog.error("PayforModel", root.getString("msg"));
                }

                // The method returns after the first parsed reply, so a false status is logged but
                // not retried.
                return;
            } catch (Exception e) {
                AppLog.warn("PayforModel", e);
            }
        }
    }

    /**
     * Polls /getOrderStatus for orderId, making up to three tries, each after
     * ThreadUtil.sleep(3000). Only a data value of 3 posts an OrderPaySuccessTask and stops
     * polling. Any other value, and any exception including a missing or non-numeric data, leads
     * to another try.
     */
    void pollOrderStatus(long orderId, PayResultListener listener) {

        // Stays false unless some poll saw 3; it decides whether PayTimeoutTask is posted after
        // the loop.
        boolean success = false;

        for (int i = 0; i < 3; ++i) {
            ThreadUtil.sleep(3000);

            com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
            params.addQueryStringParameter("orderId", String.valueOf(orderId));

            try {
                com.lidroid.xutils.http.ResponseStream response = cache.getHttpUtils().sendSync(
                        com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, "http://www.app.example:80/getOrderStatus", params);
                JSONObject root = new JSONObject(response.readString());
                int payStatus = root.getInt("data");

                if (payStatus == 3) {

                    // The task is the Message's callback Runnable, so the handler runs the task on
                    // its looper instead of calling handleMessage.
                    Message.obtain(handler, new OrderPaySuccessTask(this, listener, orderId))
                            .sendToTarget();

                    success = true;
                    break;
                }
            } catch (Exception e) {
                AppLog.warn("PayforModel", e);
            }
        }

        // Exactly one of OrderPaySuccessTask or PayTimeoutTask is posted for each call.
        if (!success) {
            // 三次查询都未得到已支付状态
            Message.obtain(handler, new PayTimeoutTask(this, listener, orderId)).sendToTarget();
        }
    }

    /**
     * Starts a new WechatPayThread on each call and returns immediately; the thread receives this
     * instance, rawText, the activity, orderId and the listener.
     */
    final void payWithAlipay(Activity activity, String rawText, long orderId, PayResultListener listener) {
        new WechatPayThread(this, rawText, activity, orderId, listener).start();
    }

    /**
     * Starts a new AlipayThread on each call with the reply text res and returns immediately; the
     * outcome goes to the listener through that thread.
     */
    final void payWithWechat(Activity activity, String res, long orderId, PayResultListener listener) {
        new AlipayThread(this, activity, res, listener, orderId).start();
    }


    /**
     * @param payMode 1 微信支付
     */
    public void purchaseProduct(int payMode, int payer, long orderId, int userId, int
            couponId, int productId, PayResultListener listener, Activity activity) {

        // For payMode 1, the WeChat API object is created first; if the check below fails,
        // onPayError receives a fixed message and no request is sent.
        if (payMode == 1) {
            com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(activity, null);

            if (!api.isWXAppInstalled() && api.getWXAppSupportAPI() < 0x21020001) {
                listener.onPayError("\u60a8\u5c1a\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u6216\u8005\u5b89\u88c5\u7684\u5fae\u4fe1\u7684\u7248\u672c\u8fc7\u4f4e");
                return;
            }
        }

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();

        // payPass carries payMode and isCoupon carries payer, both as decimal text.
        params.addQueryStringParameter("payPass", String.valueOf(payMode));
        params.addQueryStringParameter("userId", String.valueOf(userId));
        params.addQueryStringParameter("isCoupon", String.valueOf(payer));
        // detailId is sent only when payer is 1; for any other payer, couponId is not sent.
        if (payer == 1) {
            params.addQueryStringParameter("detailId", String.valueOf(couponId));
        }

        // A zero or negative orderId adds no orderId parameter at all.
        if (orderId > 0) {
            params.addQueryStringParameter("orderId", String.valueOf(orderId));
        }

        params.addQueryStringParameter("consultProductId", String.valueOf(productId));

        com.lidroid.xutils.HttpUtils httpclient = cache.getHttpUtils();
        // Setting cache expiry to 0 on the shared client keeps this reply from being served from
        // its cache.
        httpclient.configCurrentHttpCacheExpiry(0);

        // The reply goes to PayCallback, which is given this instance, the listener, payMode and
        // the activity.
        httpclient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://www.app.example:80/purchase", params,
                new PayCallback(this, listener, payMode, activity));
    }

    /**
     * Sends userId and productId to /productTryout. ProductTryoutCallback then reports
     * onOrderCreated with the returned id, onOrderCreated with -1 for a false status, or
     * onOrderError.
     */
    public void checkProductTryout(int userId, int productId, PayOrderCallback listener) {

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();

        com.lidroid.xutils.HttpUtils httpclient = cache.getHttpUtils();
        httpclient.configCurrentHttpCacheExpiry(0); // 缓存 0 秒后过期

        params.addQueryStringParameter("userId", String.valueOf(userId));
        params.addQueryStringParameter("consultProductId", String.valueOf(productId));

        httpclient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, "http://www.app.example:80/productTryout", params,
                new ProductTryoutCallback(this, listener));
    }

    /**
     * Posts a booking to /saveUserBook and hands the reply to OrderCreateCallback. notes, mobile
     * and bookTime pass through String.valueOf, so a null value is sent as the text null rather
     * than being left out.
     */
    public void saveBooking(int userId, int productId, String notes, String mobile, String
            bookTime, OrderCallback listener) {

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();

        params.addQueryStringParameter("userId", String.valueOf(userId));
        params.addQueryStringParameter("consultProductId", String.valueOf(productId));
        params.addQueryStringParameter("brief", String.valueOf(notes));
        params.addQueryStringParameter("mobile", String.valueOf(mobile));
        params.addQueryStringParameter("consultDate", String.valueOf(bookTime));

        com.lidroid.xutils.HttpUtils httpclient = cache.getHttpUtils();
        httpclient.configCurrentHttpCacheExpiry(0); // 缓存0秒后过期

        String url = "http://www.app.example:80/saveUserBook";
        httpclient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, params, new OrderCreateCallback(this, listener));
    }

    /**
     * The API object is created from wechatPay.payOrderSn. The activity is stored on wechatPay
     * before handleIntent so that it is already in place when the SDK calls the handler.
     */
    public void handleWechatResponse(Activity activity, Intent intent) {
        com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(activity, wechatPay.payOrderSn);
        wechatPay.activity = activity;
        api.handleIntent(intent, wechatPay);
    }

    /**
     * Fetches the coupons for mobile with GET /getMyCoupons; CouponsCallback parses the reply for
     * callback.
     */
    public void fetchCoupons(String mobile, CouponListCallback callback) {

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addQueryStringParameter("mobile", String.valueOf(mobile));

        com.lidroid.xutils.HttpUtils httpclient = cache.getHttpUtils();
        httpclient.configCurrentHttpCacheExpiry(0);

        httpclient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, "http://www.app.example:80/getMyCoupons", params,
                new CouponsCallback(this, callback));
    }
}
