/*
 * Loads an HTML page bundled in the app's assets into a WebView, sets the title from a string
 * resource, and closes on any click.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.webkit.WebView;

import com.valtatia.customer.R;
import com.valtatia.customer.widget.AllHeadView;

/**
 * 用户协议页面
 */
public class XieYiActivity extends BaseActivity{
    private  WebView webView;
    private AllHeadView headView;
    @Override 
    public void initLayout() {
        setContentView(R.layout.layout_xieyi);
        
    }

    @Override
    public void initData() {
        
    }

    @Override
    public void initViews() {
        headView = (AllHeadView) findViewById(R.id.xieyi_head);
        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    public void bindData() {
        webView.loadUrl("file:///android_asset/Consultation.html");
        headView.setContent(getString(R.string.consult_protocalstring));
    }

    @Override
    public void onClickEvent(View view) {
        finish();
    }

}
