/*
 * Settings menu whose five items all route through onClickEvent. Two items open other pages, one
 * shows a reusable dialog with cancel and call buttons, one runs a cache-clearing task, and one
 * asks the updater to check. The items are looked up in initViews and their click listeners are
 * attached in bindData.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.view.View;

import com.valtatia.customer.R;
import com.valtatia.customer.util.ApkUpdater;
import com.valtatia.customer.util.CacheClearTask;
import com.valtatia.customer.widget.AllHeadView;
import com.valtatia.customer.widget.CenterItem;
import com.valtatia.customer.widget.MessageDialog;

public class SettingActivity extends BaseActivity {
    private CenterItem suggestItem, dialogItem, updateItem, logoutItem, aboutItem;
    MessageDialog dialog;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initData() {

    }

    private void openActivity(Class<?> cls){
        startActivity(new Intent(this, cls));
    }

    /**
     * The dialog is built once with its message and two listener objects holding this page; later
     * calls just show it again.
     */
    private void showDialog() {
        if(dialog == null) {
            dialog = new MessageDialog(this);
            dialog.setMessage(getString(R.string.contactCSRForPermission));
            dialog.setPositiveButton(new SettingClickListener(this), getString(R.string.cancel));
            dialog.setNegativeButton(new SettingCallListener(this), getString(R.string.call));
        }
        dialog.show();
    }

    private void logout(){
        // Calls the updater for this context with checkUpdate(true).
        ApkUpdater.getInstance(this).checkUpdate(true);
    }

    @Override
    public void initViews() {
        ((AllHeadView)findViewById(R.id.settingHeader)).setContent(getString(R.string.setting));

        suggestItem = (CenterItem) findViewById(R.id.btn_advice);
        dialogItem = (CenterItem) findViewById(R.id.btn_dialog);
        // updateItem holds the btn_clear view, which onClickEvent uses for cache clearing and its
        // loading state.
        updateItem = (CenterItem) findViewById(R.id.btn_clear);
        logoutItem = (CenterItem) findViewById(R.id.btn_upgrade);
        aboutItem = (CenterItem) findViewById(R.id.btn_about);
    }

    @Override
    public void bindData() {
        suggestItem.setOnClickListener(this);
        dialogItem.setOnClickListener(this);
        updateItem.setOnClickListener(this);
        logoutItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch(view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.btn_advice:
                openActivity(SuggestActivity.class);
                break;
            case R.id.btn_dialog:
                showDialog();
                break;
            case R.id.btn_clear:
                // A new cache task starts only while the item does not report loading, so repeated
                // taps during a run start no second task. The item is passed to the task.
                if(!updateItem.isLoading())
                    new CacheClearTask(this, updateItem).execute();
                break;
            case R.id.btn_upgrade:
                logout();
                break;
            case R.id.btn_about:
                openActivity(AboutActivity.class);
                break;
        }
    }
}
