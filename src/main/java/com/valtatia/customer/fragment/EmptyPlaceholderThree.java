package com.valtatia.customer.fragment;

/**
 * 占位
 *
 */
class EmptyPlaceholderThree {
}
