/*
 * Builds the personal-center screen. onCreateView looks up the buttons, the phone label and the
 * menu items. onActivityCreated sets the header and routes every click to this fragment, and
 * onResume and onHiddenChanged redraw the login state from PreferenceStore. The loggedIn field
 * holds that state, and onClick reads it to send signed-out users to the login screen for most
 * entries. onCreateView must run before initData, because bindClickListeners uses the views it
 * finds.
 */
package com.valtatia.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.activity.ModifyRecordActivity;
import com.valtatia.customer.activity.MyFellowListActivity;
import com.valtatia.customer.activity.MyRecordActivity;
import com.valtatia.customer.activity.PrivateManageActivity;
import com.valtatia.customer.activity.ServiceRecordActivity;
import com.valtatia.customer.activity.SettingActivity;
import com.valtatia.customer.activity.ShowCouponActivity;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.preference.PreferenceStore;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.CenterItem;
import com.valtatia.customer.widget.MessageDialog;

public class CenterFragment extends BaseFragment implements View.OnClickListener {

    private AllHeadView headView;

    Button loginButton;

    Button logoutButton;
    private CenterItem serviceItem;
    private CenterItem fellowItem;
    private CenterItem recordItem;
    private CenterItem privateItem;
    private CenterItem couponItem;
    private CenterItem settingItem;
    private PreferenceStore userStore;
    TextView phoneText;
    /**
     * Result of the last refreshLoginState; it stays false until onResume first runs that method.
     */
    boolean loggedIn;
    /**
     * Created on the first logout request and then reused, so its message and buttons are set only
     * once.
     */
    MessageDialog logoutDialog;

    /**
     * userStore must be set here, because onResume runs later and calls refreshLoginState, which
     * reads it.
     */
    private void initData() {
        userStore = PreferenceStore.getInstance(getActivity());
        bindClickListeners();
    }

    private void openActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * A user counts as logged in when the stored "userid" is anything other than -1. getInt
     * returns -1 when the key is absent, so a fresh install shows the signed-out layout. Only one
     * of the login and logout buttons is visible at a time.
     */
    private void refreshLoginState() {
        if (userStore.getInt("userid") != -1) {
            loggedIn = true;
            loginButton.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);
            phoneText.setTextColor(0xFF303030);
            // phone_holder is a format string filled with the stored "userphone" value.
            phoneText.setText(String.format(getString(R.string.phone_holder),
                    userStore.getString("userphone")));
        } else {
            loggedIn = false;
            loginButton.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);
            phoneText.setTextColor(0xFF585858);
            phoneText.setText(getString(R.string.not_yet_logined));
        }
    }

    /**
     * Every view here goes to onClick, which tells them apart by view id.
     */
    private void bindClickListeners() {
        loginButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        serviceItem.setOnClickListener(this);
        fellowItem.setOnClickListener(this);
        recordItem.setOnClickListener(this);
        couponItem.setOnClickListener(this);
        privateItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);
    }

    /**
     * The positive button gets a CenterFragmentClickListener and the negative button a
     * CenterMenuClickListener, and both hold this fragment.
     */
    private void showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = new MessageDialog(getActivity());
            logoutDialog.setMessage(getString(R.string.want_logout));

            logoutDialog.setPositiveButton(new CenterFragmentClickListener(this),
                    getString(R.string.logout));
            logoutDialog.setNegativeButton(new CenterMenuClickListener(this),
                    getString(R.string.cancel));
        }
        logoutDialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the title and hides the header's left button; initData then needs the views found
        // in onCreateView.
        headView.setContent(getString(R.string.mycenter));
        headView.hideLeftButton();
        initData();
    }

    /**
     * Login and settings open directly. The record, service, fellow, coupon and private items
     * first check loggedIn and open LoginActivity instead when it is false.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.button_center_not_login_login:
                openActivity(LoginActivity.class);
                break;
            case R.id.view_center_gallery:
                if (loggedIn == false) {
                    openActivity(LoginActivity.class);
                } else {
                    // A logged-in user whose UserManager phone is null goes to
                    // ModifyRecordActivity; otherwise MyRecordActivity opens.
                    UserManager userManager = UserManager.getInstance();
                    if (userManager.getUserPhone() == null) {
                        openActivity(ModifyRecordActivity.class);
                    } else {
                        openActivity(MyRecordActivity.class);
                    }
                }
                break;
            case R.id.view_center_center_service:
                if (loggedIn == false) {
                    openActivity(LoginActivity.class);
                } else
                    openActivity(ServiceRecordActivity.class);
                break;
            case R.id.view_center_user_manage:
                if (loggedIn == false) {
                    openActivity(LoginActivity.class);
                } else
                    openActivity(MyFellowListActivity.class);
                break;
            case R.id.view_center_coupon:
                if (loggedIn == false) {
                    openActivity(LoginActivity.class);
                } else
                    openActivity(ShowCouponActivity.class);
                break;
            case R.id.view_center_private_manage:
                if (loggedIn == false) {
                    openActivity(LoginActivity.class);
                } else
                    openActivity(PrivateManageActivity.class);
                break;
            case R.id.view_center_setting:
                openActivity(SettingActivity.class);
                break;

            // Logout is not carried out here; this only shows the confirmation dialog.
            case R.id.button_center_service_logout:
                showLogoutDialog();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the XML layout params of the root are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_center, null);
        headView = (AllHeadView) view.findViewById(R.id.view_center_head);

        phoneText = (TextView) view.findViewById(R.id.text_center_phone);
        loginButton = (Button) view.findViewById(R.id.button_center_not_login_login);
        logoutButton = (Button) view.findViewById(R.id.button_center_service_logout);

        serviceItem = (CenterItem) view.findViewById(R.id.view_center_center_service);
        fellowItem = (CenterItem) view.findViewById(R.id.view_center_user_manage);
        recordItem = (CenterItem) view.findViewById(R.id.view_center_gallery);
        couponItem = (CenterItem) view.findViewById(R.id.view_center_coupon);
        privateItem = (CenterItem) view.findViewById(R.id.view_center_private_manage);
        settingItem = (CenterItem) view.findViewById(R.id.view_center_setting);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment through a transaction does not call onResume, so becoming
        // visible refreshes the login state here as well.
        if (hidden == false) {
            refreshLoginState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the login state each time the screen resumes, for example after returning from
        // LoginActivity.
        refreshLoginState();
    }

}
