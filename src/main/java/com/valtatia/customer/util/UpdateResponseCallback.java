/*
 * Handles the version-check reply requested by ApkUpdater.checkUpdate. forceShow is true when
 * checkUpdate showed a loading dialog. Only then is that dialog hidden and the no-update or error
 * message shown as a toast. isUse chooses the outcome: 0 means no new version, 1 a forced update
 * dialog and 2 an optional one; other values do nothing.
 */
package com.valtatia.customer.util;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ResultCallback;
import com.valtatia.customer.model.ServiceUrlResponse;

/**
 *
 * @说明: 查询版本接口返回
 * 
 *
 */
class UpdateResponseCallback implements ResultCallback<ServiceUrlResponse> {

	//ApkUpdater对象
	final ApkUpdater owner;
	//是否显示加载框及提示
	final boolean forceShow;

	UpdateResponseCallback(ApkUpdater owner, boolean forceShow) {
		this.owner = owner;
		this.forceShow = forceShow;
	}

	/**
	 * 解析查询版本升级返回信息
	 */
	@Override
	public void onResult(ServiceUrlResponse result) {
		if (forceShow) {
			//关闭加载窗
			owner.activity.hideLoading2();
		}
		// A null reply ends here without any message.
		if(result != null) {
			//类型判断 成功返回 升级不升级 等
			if (result.success) {
				//判断下载使用情况
				switch (result.isUse) {
				case 0:
					//无新版本
					if (forceShow) {
						ToastUtil.show(owner.activity, owner.activity.getString(R.string.no_new_version));
					}
					break;
				case 1:
					//显示更新框
					owner.showDownloadDialog(result.url, true);
					break;
				case 2:
					//弹出更新对话框
					owner.showDownloadDialog(result.url, false);
					break;
				}
			} else {
				if (forceShow) {
					ToastUtil.show(owner.activity, result.msg);
				}
			}

		}
	}
}
