package com.valtatia.customer.util;

import android.content.DialogInterface;

import com.valtatia.customer.application.UserApplication;

/**
 * 取消升级对话框监听
 *
 */
class UpdateCancelListener implements DialogInterface.OnCancelListener {

	//相关升级app对象
	final ApkUpdater owner;
	//是否强制升级
	final boolean forced;

	UpdateCancelListener(ApkUpdater owner, boolean forced) {
		this.owner = owner;
		this.forced = forced;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		//取消下载 句柄不为空 则置空
		if (owner.downloadHandle != null) {
			// Stops a running download and drops the handle.
			owner.downloadHandle.cancel();
			owner.downloadHandle = null;
		}
		//下载状态根据是否强制升级判断
		// Back to idle so a later dialog's button can start again. A forced update also tells the
		// application, which closes the app.
		owner.downloadState = 0;
		if (forced) {
			UserApplication.getInstance().onUpdateCanceled();
		}
	}

}
