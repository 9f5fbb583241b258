/*
 * Sends ApiRequests through a shared xUtils HttpUtils taken from ImageLoaderManager. send builds
 * the URL from a fixed base address plus the endpoint path, turns off response caching and hands
 * HttpUtils an ApiCallback, which parses the body and notifies the caller. The class also offers
 * file downloads and holds a toast that ApiCallback cancels on failure.
 */
package com.valtatia.customer.api;

import android.content.Context;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.util.ImageLoaderManager;

import java.io.File;

public class ApiRequestSender {
    private static ApiRequestSender instance;
    private Context context = UserApplication.getInstance();
    private HttpUtils httpUtils;


    private StringBuffer urlBuilder;

    private ApiRequestSender() {
        httpUtils = ImageLoaderManager.getInstance(context).getHttpUtils();
        urlBuilder = new StringBuffer();
    }

    public static ApiRequestSender getInstance() {
        if (instance == null) {
            instance = new ApiRequestSender();
        }
        return instance;
    }

    /**
     * Synchronized because every call reuses the URL buffer and the cache setting on the shared
     * HttpUtils. The returned handler can be used to cancel the request.
     */
    public synchronized HttpHandler send(ApiRequest request, ResultCallback callback) {
        urlBuilder.setLength(0);
        urlBuilder.append("http://www.service.example:80");
        urlBuilder.append(request.getEndpoint().getPath());

        ApiCallback httpCallback = new ApiCallback(this, callback, request);
        /* no caching */
        httpUtils.configCurrentHttpCacheExpiry(0L);
        return httpUtils.send(request.getEndpoint().getMethod(), urlBuilder.toString(),
                request.getParams(), httpCallback);
    }

    /**
     * Passes false for both xUtils download flags, auto-resume and auto-rename.
     */
    public HttpHandler download(String url, String filePath, RequestCallBack<File> callback) {
        return httpUtils.download(url, filePath, false, false, callback);
    }

    Toast toast;

}
