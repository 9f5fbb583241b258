/*
 * Holds one order option's integer id, display label and owning popup.
 */
package com.valtatia.customer.fragment;

class OrderItem
{
	int id;
	String name;
	final OrderPopup owner;

	public OrderItem( OrderPopup owner, int id, String name )
	{
		this.owner = owner;
		this.id=id;
		this.name=name;
	}

}
