/*
 * Lets a caller toggle a loading indicator and show an error message.
 */
package com.valtatia.customer.remote;

public interface ConsultActionListener {

	public void showLoading();

	public void hideLoading();

	public void showError(String msg);

}
