/*
 * Wraps a styled Dialog inflated from one layout, holding its title, message, progress bar and two
 * buttons. The constructor builds everything, and each setter then changes a single view's text,
 * listener or visibility. Setting the title or the positive button also reveals the icon beside
 * it. setMessage and showProgress switch between the message text and the progress bar.
 */
package com.valtatia.customer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtatia.customer.R;

public class MessageDialog {
	private Context context;
	private Dialog dialog;
	private TextView titleView;
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;
	private ImageView titleIcon;
	private ProgressBar progressBar;
	private ImageView positiveIcon;

	public MessageDialog(Context context) {
		this.context = context;
		initViews();
	}

	private void initViews() {
		// The dialog uses the CustomDialog style.
		dialog = new Dialog(context, R.style.CustomDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_default, null);
		// The content is four fifths of the screen width; a screen 1080 px wide gives 864 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(4 * getScreenWidth() / 5,
		    LinearLayout.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view, params);
		titleView = (TextView) view.findViewById(R.id.title);
		messageView = (TextView) view.findViewById(R.id.message);
		positiveButton = (Button) view.findViewById(R.id.positive_button);
		negativeButton = (Button) view.findViewById(R.id.negative_button);
		titleIcon = (ImageView) view.findViewById(R.id.title_icon);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		positiveIcon = (ImageView) view.findViewById(R.id.positive_icon);
		// Touches outside the dialog do not cancel it. Only setCancelable controls cancelling by
		// the back key.
		dialog.setCanceledOnTouchOutside(false);
	}

	public void show() {
		// Showing is skipped if the dialog is already visible.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * This changes only the bar's value; showProgress is what makes the bar visible.
	 */
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

	/**
	 * Sets the text and click listener, then makes both the button and its icon visible.
	 */
	public void setPositiveButton(View.OnClickListener listener, String positiveText) {
		positiveButton.setText(positiveText);
		positiveButton.setOnClickListener(listener);
		positiveIcon.setVisibility(View.VISIBLE);
		positiveButton.setVisibility(View.VISIBLE);
	}

	public void setTitle(String title) {
		titleView.setText(title);
		titleIcon.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
	}

	public void setCancelable(boolean flag) {
		dialog.setCancelable(flag);
	}

	public void setOnCancelListener(boolean progress, DialogInterface.OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Unlike the positive button, there is no icon to reveal here.
	 */
	public void setNegativeButton(View.OnClickListener listener, String negativeText) {
		negativeButton.setText(negativeText);
		negativeButton.setOnClickListener(listener);
		negativeButton.setVisibility(View.VISIBLE);
	}

	public void setMessage(String message) {
		// Hides the progress bar so that only the message text shows.
		progressBar.setVisibility(View.GONE);
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(message);
	}

	/**
	 * The reverse of setMessage: shows the bar and hides the message.
	 */
	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.GONE);
	}

	/**
	 * Changes only the label; the listener and visibility stay as they were.
	 */
	public void setNegativeText(String text) {
		negativeButton.setText(text);
	}

	/**
	 * The context must be an Activity; any other context makes the cast fail.
	 */
	public int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}
