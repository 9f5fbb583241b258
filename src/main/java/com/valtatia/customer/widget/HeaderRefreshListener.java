package com.valtatia.customer.widget;

/**
 * Told when the user pulls a PullToRefreshView down far enough, or when a screen starts the
 * refresh in code with headerRefreshing().
 */
public interface HeaderRefreshListener {
	void onHeaderRefresh(PullToRefreshView view);
}
