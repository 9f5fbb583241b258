/*
 * A gesture-lock toggle plus a button that opens the gesture editor. The enabled flag lives in
 * pageTracker under "gesture_enable", and "gesture_password" must be non-empty before the lock can
 * be switched on. onStart reloads the flag each time the page becomes visible, so the toggle
 * reflects what was saved after returning from the editor.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.valtatia.customer.R;
import com.valtatia.customer.widget.AllHeadView;

public class SettingGestureActivity extends BaseActivity implements ToggleButton.OnCheckedChangeListener {
    private ToggleButton gestureToggle;
    private Button gestureEditButton;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_setting_gesture);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        ((AllHeadView)findViewById(R.id.gestureHeader)).setContent(getString(R.string.gesture_lock));
        gestureToggle = (ToggleButton) findViewById(R.id.btn_enable);
        gestureEditButton = (Button) findViewById(R.id.btn_editGesture);
    }

    @Override
    public void bindData() {
        gestureToggle.setOnCheckedChangeListener(this);
        gestureEditButton.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked){
            // Switching on without a stored password turns the toggle back off and opens the
            // editor. That setChecked(false) runs this listener again with false, which stores
            // false.
            if(TextUtils.isEmpty(pageTracker.getString("gesture_password"))){
                gestureToggle.setChecked(false);
                startActivity(new Intent(this, GestureEditActivity.class));
            }else
                pageTracker.put("gesture_enable", true);
        }else{
            pageTracker.put("gesture_enable", false);
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_editGesture:
                startActivity(new Intent(this, GestureEditActivity.class));
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is already attached, so this call runs onCheckedChanged whenever the stored
        // value differs from the toggle. A stored true with no password turns the toggle off again
        // and opens the editor.
        gestureToggle.setChecked(pageTracker.getBoolean("gesture_enable"));
    }
}
