package com.valtatia.customer.fragment;

class OrderDismissTask implements Runnable
{
	private final OrderAdapter adapter;

	OrderDismissTask( OrderAdapter adapter )
	{
		this.adapter = adapter;
	}

	@Override
	public void run()
	{
		// hide() runs onDismiss first, so listeners see onReset before onConfirm.
		adapter.owner.hide();
		adapter.owner.listener.onConfirm( adapter.owner.anchorView );
	}
}
