package com.valtatia.customer.picker;

/**
 * 时间选择器的检验接口
 * 
 */
public interface DateValidator {
	/**
	 * @param date
	 *            :YYYY-MM-dd形式的指定时间
	 * @return 是否该时间合法
	 */
	boolean validate(String date);

}
