/*
 * Callback asking its implementer to refresh the badge for a given index.
 */
package com.valtatia.customer.fragment;

public interface IndexCallback {
	public void updateBadge(int index);
}
