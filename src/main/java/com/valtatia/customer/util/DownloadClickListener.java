/*
 * Starts the APK download when the dialog button is pressed, but only while the updater's
 * downloadState is 0, so presses during or after a download do nothing.
 */
package com.valtatia.customer.util;

import android.view.View;

import com.valtatia.customer.R;
import com.valtatia.customer.widget.MessageDialog;

/**
 * 
 * 下载apk文件点击事件监听类
 *
 */
class DownloadClickListener implements View.OnClickListener {

	final ApkUpdater updater;
	final MessageDialog dialog;
	/**
	 * Holds the download URL passed by showDownloadDialog; the local target comes from getApkPath.
	 */
	final String apkPath;

	DownloadClickListener(ApkUpdater updater, MessageDialog dialog, String apkPath) {
		this.updater = updater;
		this.dialog = dialog;
		this.apkPath = apkPath;
	}

	@Override
	public void onClick(View v) {
		//未在下载中 则开始下载
		if (updater.downloadState == 0) {
			dialog.showProgress();
			// The handle is kept so UpdateCancelListener can cancel the transfer when the dialog
			// is cancelled.
			updater.downloadHandle = updater.apiClient.download(apkPath, updater.getApkPath(), new DownloadCallback(this));
			updater.downloadState = 1;
			dialog.setNegativeText(updater.activity.getString(R.string.btn_cancel));
		}
	}
}
