/*
 * Shows a small dialog-style page whose message, title and cancel button come from launch extras
 * in onCreate, after BaseActivity's own onCreate has run the empty init hooks. The ok handler
 * returns RESULT_OK with the position it was launched with, or -1 when the extra is missing, so
 * the caller can tell which item was confirmed. Cancel, or any touch that reaches the activity,
 * closes the page without setting a result, which leaves the default cancelled result.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtatia.customer.R;

public class AlertDialogActivity extends BaseActivity {
    private TextView titleView;
    private Button cancelButton;
    private int position;

    @Override
    public void initLayout() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
    }

    public void cancel(View v) {
        this.finish();
    }

    @Override
    public void bindData() {
    }

    public void ok(View v) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * An activity receives only touches that no view consumed, so closing here turns such taps
     * into a dismissal without a result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.finish();
        return true;
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_layout);
        titleView = (TextView) findViewById(R.id.small_title_text);
        cancelButton = (Button) findViewById(R.id.alert_cancel);
        String message = getIntent().getStringExtra("msg");
        String title = getIntent().getStringExtra("title");
        position = getIntent().getIntExtra("position", -1);
        // When titleIsCancel is true the title is hidden even if a title extra was given, because
        // this check runs after setText.
        boolean titleIsKiss = getIntent().getBooleanExtra("titleIsCancel", false);
        boolean cancel = getIntent().getBooleanExtra("cancel", false);
        if (message != null) {
            TextView messageText = (TextView) findViewById(R.id.message_text);
            messageText.setText(message);
        }
        if (title != null) {
            titleView.setText(title);
        }
        if (titleIsKiss) {
            titleView.setVisibility(View.GONE);
        }
        // The cancel button is only ever made visible here and never hidden, so without the extra
        // its visibility is whatever the layout declares.
        if (cancel) {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
