/*
 * Callback with one method, receiving the position of a tapped banner image.
 */
package com.valtatia.customer.widget;

public interface OnPositionChangedListener {
	/**
	 * @param position 点击图片的位置
	 */
	public void onPositionSelected(int position);
}
