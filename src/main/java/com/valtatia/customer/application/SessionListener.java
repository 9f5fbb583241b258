/*
 * Callback interface that UserApplication.logout notifies through its handler after the stored
 * session is cleared.
 */
package com.valtatia.customer.application;

public interface SessionListener {

	/**
	 * 退出登录
	 * */
	void onLogout();

}
