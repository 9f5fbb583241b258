package com.valtatia.customer.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.valtatia.customer.R;
import com.valtatia.customer.activity.BaseActivity;
import com.valtatia.customer.api.ApiRequestFactory;
import com.valtatia.customer.api.ApiRequestSender;
import com.valtatia.customer.widget.MessageDialog;

import java.io.File;

/**
 *
 * @说明: app升级管理类
 * 
 *
 */
public class ApkUpdater {

	//单例模式	static中创建自身对象实例(单例)	构造函数中创建调用连接对象/ 调用设备信息对象
	private static ApkUpdater instance;
	private ApiRequestFactory deviceInfo;
	//连接对象
	ApiRequestSender apiClient;
	//所在上下文
	BaseActivity activity;
	
	private ApkUpdater(BaseActivity activity) {
		this.activity = activity;
		apiClient = ApiRequestSender.getInstance();
		deviceInfo = ApiRequestFactory.getInstance();
	}

	/**
	 * One instance; the latest caller's activity shows the loading and the dialogs.
	 */
	public static ApkUpdater getInstance(BaseActivity activity) {
		if (instance == null) {
			instance = new ApkUpdater(activity);
		}
		instance.activity = activity;
		return instance;
	}

	/**
	 * 获取应用版本名
	 */
	private String getVersionName() {
		//得到包管理器对象
		PackageManager pm = activity.getPackageManager();
		
		// Stays empty if the package lookup fails, and is then sent to the update check as is.
		String versionName = "";
		try {
			//初始化包信息对象 根据包名得到指定对象的信息
			PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
			//得到应用版本号（对外）
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * needCheck true shows loading and later toasts for "no new version" or for the server
	 * message. False checks silently and shows only the update dialog.
	 */
	public void checkUpdate(boolean needCheck) {
		//显示加载框
		if (needCheck) {
			activity.showLoading(activity.getString(R.string.connecting));
		}
		//异步访问检查版本升级接口
		apiClient.send(deviceInfo.checkForUpdate(getVersionName(), "Android", 1), new UpdateResponseCallback(this, needCheck));
	}

	/**
	 * 安装apk文件
	 */
	void installApk(File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The installer runs as another app, so it must be able to reach and read the file.
		apkFile.getParentFile().setExecutable(true, false);
		apkFile.setReadable(true, false);
		intent.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	/**
	 * 0 means idle, and only then does a click start a download. It is set to 1 while downloading
	 * and 2 after success. Failure, or cancelling the dialog, resets it to 0.
	 */
	int downloadState;						//下载状态
	/**
	 * Cancelled and cleared when the download dialog is cancelled.
	 */
	com.lidroid.xutils.http.HttpHandler downloadHandle;		//请求句柄

	/**
	 * 显示下载对话框
	 *
	 * @param forceUpdate
	 *            是否为强制升级版本
	 */
	final void showDownloadDialog(String downloadUrl, boolean forceUpdate) {
		// forceUpdate only decides what cancelling does (see UpdateCancelListener).
		final MessageDialog downloadDialog = new MessageDialog(activity);
		downloadDialog.setTitle(activity.getString(R.string.have_new_version));
		downloadDialog.setMessage(activity.getString(R.string.confirm_to_download));
		//设置取消对话框时的事件
		downloadDialog.setOnCancelListener(true, new UpdateCancelListener(this, forceUpdate));
		//对话框确定按钮点击事件
		downloadDialog.setNegativeButton(new DownloadClickListener(this, downloadDialog, downloadUrl), activity.getString(R.string.btn_confirm_download));
		downloadDialog.show();
	}

	/**
	 * 取到apk文件下载的路径
	 */
	final String getApkPath() {
		//创建文件路径
		String path;
		// Both branches use the same fixed file name, which DownloadCallback deletes on failure.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			//判断sdcd存在，则路径sdcd+/valtatia/app/ylxl.apk
			path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/valtatia" + "/app/ylxl.apk";
		} else {
			//不存在sdcd，则为/data/data...
			path = activity.getFilesDir().getAbsolutePath() + "/app/ylxl.apk";
		}
		return path;
	}

}
