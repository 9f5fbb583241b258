/*
 * Turns SDK connection callbacks into ConnectionStateListener calls on the owning ChatManager.
 */
package com.valtatia.customer.chat;

import com.easemob.EMConnectionListener;
import com.easemob.util.NetUtils;
import com.valtatia.customer.util.AppLog;

class ConnectionStateAdapter implements EMConnectionListener {

	final ChatManager manager;

	ConnectionStateAdapter(ChatManager manager) {
		this.manager = manager;
	}

	@Override
	public void onConnected() {
		// connectionListener may be null, so every forward is guarded.
		if (manager.connectionListener != null) {
			manager.connectionListener.onConnected();
		}
	}

	@Override
	public void onDisconnected(int error) {
		// Both account-level codes set kicked and call onKicked.
		if (error == -1023) {
			// 帐号已经被移除
			manager.kicked = true;
			AppLog.info("HXManager", "账号被移除");
			if (manager.connectionListener != null) {
				manager.connectionListener.onKicked();
			}
		} else if (error == -1014) {
			// 帐号在其他设备登录
			manager.kicked = true;
			AppLog.info("HXManager", "被挤下线");
			if (manager.connectionListener != null) {
				manager.connectionListener.onKicked();
			}
		} else {
			// Any other code is judged by network availability: with a network the listener gets
			// onConnected, otherwise onNetworkLost.
			if (NetUtils.hasNetwork(manager.appContext)) {
				if (manager.connectionListener != null) {
					manager.connectionListener.onConnected();
				}
			} else if (manager.connectionListener != null) {
				manager.connectionListener.onNetworkLost();
			}
		}
	}
}
