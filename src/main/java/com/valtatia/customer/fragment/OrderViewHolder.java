/*
 * Holds a list row's label view and the adapter that created it.
 */
package com.valtatia.customer.fragment;

import android.widget.TextView;

class OrderViewHolder
{
	TextView label;
	final OrderAdapter owner;

	OrderViewHolder( OrderAdapter owner )
	{
		this.owner = owner;
	}
}
