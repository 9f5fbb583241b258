package com.valtatia.customer.picker;

/**
 * Called once on confirm. The item is null when the dialog never had items.
 */
public interface PickerCallback {

	/**
	 * 点击确定回调方法
	 * 
	 * @param item
	 *            :选择器自己的itme项
	 */
	void onItemPicked(PickerItem item);

}
