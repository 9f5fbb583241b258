/*
 * Contract for the entries PickerDialog shows; PickerAdapter displays each entry's getLabel.
 */
package com.valtatia.customer.picker;

public interface PickerItem {

	/**
	 * @return : 显示在选择器上的标签
	 */
	String getLabel();

}
