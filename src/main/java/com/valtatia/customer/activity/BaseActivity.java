/*
 * Base class for the app's activities. onCreate registers the activity with the application and
 * then runs initLayout, initData, initViews and bindData in that fixed order, so subclasses can
 * count on the layout existing before views are looked up and on data being read before it is
 * bound. Clicks on any view that uses the activity as its listener are forwarded to onClickEvent.
 * Pause and resume report page analytics. Resume also decides whether to ask for gesture-password
 * verification, using the static locked flag that onStop recomputes and that all activities share.
 */
package com.valtatia.customer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valtatia.customer.application.BaseApplication;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.preference.PreferenceStore;
import com.valtatia.customer.util.AnalyticsEvents;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.GestureUtil;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.widget.LoadingDialog;

/**
 * @Description 所有activity 的基类
 */
public abstract class BaseActivity extends FragmentActivity implements DialogInterface.OnCancelListener, View.OnClickListener {

    protected BaseApplication app;
    protected PreferenceStore pageTracker;
    protected boolean tracked = false;
    protected boolean trackEnabled = true;

    /**
     * Shared by every page. onStop sets it from GestureUtil, onResume reads it, and it is also set
     * to true right after a verification has been started.
     */
    protected static boolean locked = false;

    protected LoadingDialog loadingDialog;


    /**
     * 初始化布局
     */
    public abstract void initLayout();

    /**
     * 初始化数据
     */
    public abstract void initData();


    /**
     * 初始化组件
     */
    public abstract void initViews();


    /**
     * 填充数据
     */
    public abstract void bindData();


    /**
     * 处理事件
     */
    public abstract void onClickEvent(View view);

    /**
     * 显示加载对话框
     */
    public LoadingDialog showLoading(final String message) {
        // One dialog per activity, created on first use and then reused, so later calls only
        // change its message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        loadingDialog.showMessage(message);
        return loadingDialog;
    }

    /**
     * 加载对话框是否已打开
     */
    public boolean isLoading() {
        return (loadingDialog != null && loadingDialog.isShowing());
    }

    /**
     * 隐藏加载对话框
     */
    public void hideLoading2() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onClick(View view) {
        onClickEvent(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (BaseApplication) getApplication();
        app.pushActivity(this);
        pageTracker = PreferenceStore.getInstance(this);
        initLayout();
        initData();
        initViews();
        bindData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the pushActivity registration made in onCreate.
        app.popActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (trackEnabled) {
            AnalyticsEvents.trackEventWithFlag(this, tracked, getClass().getSimpleName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (trackEnabled) {
            AnalyticsEvents.trackEventWithFlagInverse(this, tracked, getClass().getSimpleName());
        }

        UserApplication app = UserApplication.getInstance();
        // Verification is due only for a logged-in user, never on the splash or gesture screens,
        // and not while locked is true and the application reports itself unlocked. That is
        // exactly the state left after a verification starts (locked true, setLocked(false)), so
        // later resumes skip it until onStop recomputes locked.
        boolean isGestureOpen = !(locked && !app.isLocked())
                && !(this instanceof SplashActivity)
                && !(this instanceof GestureVerifyActivity)
                && (GlobalState.getUserId() != -1);

        // A ChatActivity with needRefresh pending uses up a due verification: the flags are set as
        // though one had run, but none is started. When no verification is due, needRefresh is
        // simply cleared.
        if (this instanceof ChatActivity) {
            ChatActivity activity = (ChatActivity) this;
            if (isGestureOpen) {
                if (activity.needRefresh) {
                    activity.needRefresh = false;
                    locked = true;
                    app.setLocked(false);
                    isGestureOpen = false;
                }
            } else {
                activity.needRefresh = false;
            }
        }

        // Resets chat state and marks the verification as started. It then opens the gesture
        // screen if gestures are enabled, or starts polling directly if they are not.
        if (isGestureOpen) {
            app.resetChat();
            locked = true;
            app.setLocked(false);

            if (GlobalState.isGestureEnabled()) {
                startActivity(new Intent(this, GestureVerifyActivity.class));
                AppLog.warn("调用手势密码验证");
            } else {
                app.startPolling();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recomputed on every stop, so the next resume, possibly in another activity, decides from
        // the gesture state at that moment.
        locked = GestureUtil.isGestureLocked(this);
    }
}
