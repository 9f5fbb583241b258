/*
 * Wraps a ProgressDialog whose custom layout shows a message over a translucent background.
 * showMessage either updates the text of a visible dialog or shows it, installing the custom
 * content once after the first show. Showing and dismissing are both skipped while the hosting
 * Activity is finishing, so the context must be an Activity or those casts throw.
 */
package com.valtatia.customer.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valtatia.customer.R;

public class LoadingDialog {

    private ProgressDialog progressDialog;
    private Context context;
    private View contentView;
    private TextView messageView;
    /**
     * Whether contentView has been installed, so setContentView runs only once, after the first
     * show.
     */
    private boolean contentSet;

    public LoadingDialog(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_progress_dialog, null);
        messageView = (TextView) contentView.findViewById(R.id.message);
        // Alpha 120 of 255 makes the layout background partly transparent; the inflated layout
        // needs a background, or this throws NullPointerException.
        contentView.getBackground().setAlpha(120);
        progressDialog = new ProgressDialog(context);
        // Touches outside do not close the dialog, but the back key cancels it and fires any
        // listener set through setOnCancelListener.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
    }

    public void dismiss() {
        if (progressDialog != null) {
            // The call does nothing when the dialog is hidden or the activity is finishing, so it
            // is harmless to call repeatedly.
            if (!((Activity) context).isFinishing() && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        progressDialog.setOnCancelListener(listener);
    }

    public void showMessage(String message) {
        // While the dialog is visible only the text changes; show and setContentView are not
        // repeated.
        if (progressDialog.isShowing()) {
            messageView.setText(message);
        } else if (!((Activity) context).isFinishing()) {
            messageView.setText(message);
            progressDialog.show();
            // The content is set after show because the dialog builds its own default layout on
            // first show, which would replace content set earlier.
            if (!contentSet) {
                progressDialog.setContentView(contentView);
                contentSet = true;
            }
        }
    }

    public void setCancelable(boolean cancelable) {
        progressDialog.setCancelable(cancelable);
    }

    public boolean isShowing() {
        return progressDialog.isShowing();
    }
}
