/*
 * Shows the about page: a header title, a version line built from the application's version name,
 * and an underlined certificate link that opens a web page. The left header button closes the
 * page. BaseActivity runs initLayout, initData, initViews and bindData in that order, so the views
 * looked up in initViews already exist when bindData fills them.
 */
package com.valtatia.customer.activity;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.widget.AllHeadView;

/**
 * @Description 关于
 */
public class AboutActivity extends BaseActivity {
    private AllHeadView headView;
    private TextView versionText;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        headView = (AllHeadView) findViewById(R.id.head_view);

        versionText = (TextView) findViewById(R.id.about_version_text);
        TextView certifiedText = (TextView) findViewById(R.id.about_certified_text);
        certifiedText.setOnClickListener(this);
        certifiedText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void bindData() {
        headView.setContent(getString(R.string.me_about));
        // The version string resource is a format pattern that receives the version name from app,
        // which BaseActivity.onCreate sets before bindData runs.
        String defaultVersion = String.format(getString(R.string.me_about_version), app.getVersionName());
        versionText.setText(defaultVersion);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.head_left_button://返回
                this.finish();
                break;
            case R.id.about_certified_text://证书

                WebActivity.start(this, getString(R.string.certifiedInfo), "http://www.company.example:80/certifiedInformation");
                break;
            default:
                break;
        }
    }
}
