package com.valtatia.customer.widget;

/**
 * Told when the user pulls a PullToRefreshView up past the end of its content to load more.
 */
public interface FooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
