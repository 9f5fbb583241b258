/*
 * Receives the progress and outcome of the APK download that DownloadClickListener starts, and
 * updates the same dialog. A downloaded file is installed only if its package name and signatures
 * equal those of the installed app. Otherwise, and on a network failure, the file is deleted, the
 * state returns to idle and the dialog reports the failure. All state it changes lives on the
 * shared ApkUpdater, reached through the listener.
 */
package com.valtatia.customer.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valtatia.customer.R;

import java.io.File;
import java.util.Arrays;

/**
 * 
 * 更新apk下载回调
 * 包含下载状态监听
 * 
 *
 */
class DownloadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<File> {

	/**
	 * Gives access to the updater, its activity and the progress dialog of the click that started
	 * this download.
	 */
	final DownloadClickListener clickListener;

	DownloadCallback(DownloadClickListener clickListener) {
		this.clickListener = clickListener;
	}

	//下载失败的回调
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		//创建文件路径 获取apk
		File apk = new File(clickListener.updater.getApkPath());
		//若apk存在 则删除
		if (apk.exists()) {
			apk.delete();
		}
		//设定下载状态
		clickListener.updater.downloadState = 0;
		//设置对话框取消键文字
		clickListener.dialog.setNegativeText(clickListener.updater.activity.getString(R.string.btn_confirm_download));
		//设置对话框展示信息为下载失败
		clickListener.dialog.setMessage(clickListener.updater.activity.getString(R.string.download_failure));
	}

	//重写下载处理过程
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		//设置对话框进度条
		clickListener.dialog.setProgress((int) (current * 100 / total));
	}

	//重写下载完成回调
	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> result) {
		//安装包须与当前应用包名及签名一致
		if (result == null || result.result == null || !hasInstalledSignature(result.result)) {
			// A rejected file goes down the failure path, so it is deleted and the button can
			// start a new download.
			onFailure(null, null);
			return;
		}
		//设置对话框文字为任务完成	取消文字修改
		clickListener.dialog.setMessage(clickListener.updater.activity.getString(R.string.download_succ_tip));
		clickListener.dialog.setNegativeText(clickListener.updater.activity.getString(R.string.btn_confirm_download));
		//调用安装方法
		clickListener.updater.installApk(result.result);
		//设置下载状态
		clickListener.updater.downloadState = 2;
	}

	//比较安装包与已安装应用的包名和签名
	private boolean hasInstalledSignature(File apk) {
		PackageManager pm = clickListener.updater.activity.getPackageManager();
		String packageName = clickListener.updater.activity.getPackageName();
		// Reads the package name and signatures from the file without installing it; an unparsable
		// file gives null and is rejected.
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !packageName.equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the Signature arrays element by element, so both need the
			// same certificates in the same order.
			return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
