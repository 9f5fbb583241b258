/*
 * Shows a test scale's introduction before the test starts, and offers login when no user is
 * cached. It opens in one of two modes. Type 0 carries the scale name and intro in the intent.
 * Type 1 carries only ids, and the page fetches the scale through TestCenterModel and fills the
 * title and intro in onSuccess. Starting the test needs a logged-in user and passes the scale
 * name, scale id and type id to TestActivity.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.TestCenterScaleItemEntity;
import com.valtatia.customer.remote.TestCenterModel;
import com.valtatia.customer.remote.TestScaleItemCallback;
import com.valtatia.customer.util.AnalyticsEvents;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

/**
 * 专业测评引导页面
 */
@Deprecated
public class TestSplashActivity extends BaseActivity implements TestScaleItemCallback{
    /**
     * Mode flag from the intent: 0 when the name and intro arrive as extras, 1 when they are
     * fetched by scaleId.
     */
    private int type = 0;
    private long scaleId;
    private int typeId;
    private String scaleName;
    private String scaleInfo;
    private AllHeadView headView;
    private TextView introView;
    private ImageView imageView;
    private TextView actionView;
    private LinearLayout layout;
    private String comeFrom;
    /**
     * 量表详情页面
     */
    public static void start(Context context,int typeId,long scaleId,String comeFrom){
        startInternal(context,typeId,null,null, scaleId, 1,comeFrom);
    }
    /**
     * Builds the intent for either mode; any type other than 0 or 1 starts nothing.
     */
    private static void startInternal(Context context,int typeId,String scaleName,String scaleInfo,long scaleId,final int type,String comeFrom){
        if(type==0){
            context.startActivity(new Intent(context,TestSplashActivity.class).putExtra("scaleName", scaleName).putExtra("scaleInfo", scaleInfo).putExtra("typeId",typeId).putExtra("scaleID", scaleId).putExtra("type", type).putExtra("comeFrom", comeFrom));
        }else if(type==1){
            context.startActivity(new Intent(context,TestSplashActivity.class).putExtra("typeId",typeId).putExtra("scaleID", scaleId).putExtra("type", type).putExtra("comeFrom",comeFrom));
        }
        
        
    }

    public static void startScale(Context context,int typeId,String scaleName,String scaleInfo,long scaleId,String comeFrom){
        startInternal(context,typeId,scaleName,scaleInfo,scaleId,0,comeFrom);
    }
    @Override
    public void initLayout() {
        setContentView(R.layout.layout_test_splash);
        
    }
    @Override
    public void onSuccess(TestCenterScaleItemEntity scaleItemEntity) {
        if(isFinishing()){
            return;
        }
        hideLoading2();
        scaleName = scaleItemEntity.getName();
        // The regex turns <br>, <br/>, </br> and </br/> tags into line breaks, so "A<br/>B" shows
        // A and B on two lines.
        scaleInfo = scaleItemEntity.getScaleIntro().replaceAll("<[/]?br[/]?>", "\n");
        scaleId = scaleItemEntity.getId();
        headView.setContent(scaleName);
        introView.setText(scaleInfo);
        AnalyticsEvents.trackScaleBannerClick(this,"专业测评", scaleName, comeFrom);
    }

    @Override
    public void onError(String message) {
        if(isFinishing()){
            return;
        }
        hideLoading2();
        finish();
        ToastUtil.show(this, message);
    }
    
    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        // A missing scaleID extra reads as -1, which mode 1 then passes to getTestScaleById.
        scaleId = getIntent().getLongExtra("scaleID", -1);
        typeId = getIntent().getIntExtra("typeId", -1);
        comeFrom = getIntent().getStringExtra("comeFrom");
        if(type==0){
            scaleName = getIntent().getStringExtra("scaleName");
            scaleInfo = getIntent().getStringExtra("scaleInfo");
            // In mode 0 the scaleInfo extra must be non-null, since replaceAll is called on it.
            scaleInfo = scaleInfo.replaceAll("<[/]?br[/]?>","\n");
        }
    }
    @Override
    public void initViews() {
       headView = (AllHeadView) findViewById(R.id.test_splash_head);
       introView = (TextView) findViewById(R.id.splash_intro);
       imageView = (ImageView) findViewById(R.id.photo);
       actionView = (TextView) findViewById(R.id.click_login);
       layout =  (LinearLayout) findViewById(R.id.layout); 
       imageView.setOnClickListener(this);
       actionView.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        if(type==1){
            // Mode 1 fetches the scale first, and the title and intro stay empty until onSuccess
            // fills them.
            TestCenterModel.getInstance().getTestScaleById(scaleId, this);
            showLoading(getString(R.string.loading));
        }else{
            headView.setContent(scaleName);
            introView.setText(scaleInfo);
        }
    }
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_left_action:
                finish();
                break;
            case R.id.start_test:
                // Without a cached user the test cannot start, and only the bind-phone hint is
                // shown. In mode 1, scaleName is still null until the fetch returns.
                if(UserManager.getInstance().getUserInfo() == null){
                    ToastUtil.show(this, R.string.bindphone);
                }else{
                TestActivity.start(this,scaleName,scaleId,typeId);
                // This page closes, so going back from the test skips the introduction.
                finish();
                }
                break;
            case R.id.photo:
            case R.id.click_login:// 马上登录
                if(UserManager.getInstance().getUserInfo()==null){
                // Login opens only when no user is cached; with a cached user the click does
                // nothing.
                startActivity(new Intent(this,ModifyRecordActivity.class));
                }
                break;
        }
        
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning from the login page with a user cached hides the
        // login prompt layout.
        if(UserManager.getInstance().getUserInfo()==null){
            imageView.setImageResource(R.drawable.icon_logo_two);
            actionView.setText(R.string.click_login);
        }else{
            layout.setVisibility(View.GONE);
        }
    }

}
