/*
 * Caches a list row's label view plus the adapter that created it.
 */
package com.valtatia.customer.fragment;

import android.widget.TextView;

class IllnessViewHolder
{
	TextView label;
	final IllnessAdapter owner;

	IllnessViewHolder( IllnessAdapter owner )
	{
		this.owner = owner;
	}
}
