/*
 * Opens a URL given as an intent extra in a WebView with JavaScript on, under a title from another
 * extra; start builds that intent.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.valtatia.customer.R;
import com.valtatia.customer.widget.AllHeadView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 打开url的页面
 */
public class WebActivity extends BaseActivity{
    private AllHeadView headView;
    private WebView webView;
    ProgressBar progressBar;

    public static void start(Context context,String head,String url){
        Intent intent = new Intent(context,WebActivity.class);
        intent.putExtra("head", head);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    @Override
    public void initLayout() {
        setContentView(R.layout.layout_web);
    }

    @Override
    public void initData() {
        
    }

    @Override
    public void initViews() {
        headView = (AllHeadView) findViewById(R.id.web_head);
        webView = (WebView) findViewById(R.id.layout_webview);
        progressBar = (ProgressBar) findViewById(R.id.layout_progressbar);
    }

    @Override
    public void bindData() {
        headView.setContent(getIntent().getStringExtra("head"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebActivityViewClient(this));
        webView.setWebChromeClient(new WebActivityChromeClient(this));
        String url =getIntent().getStringExtra("url");
        try {
            // The URL is decoded as UTF-8 first, so callers may pass it percent-encoded: %3A
            // becomes : and %2F becomes /. UTF-8 is a charset every Java runtime must support, so
            // the catch is not reached, and the decoded URL is then loaded.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {  }
            webView.loadUrl(url);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
        case R.id.title_left_action:
            finish();
            break;
        }
    }

}
