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
		// dismiss() runs onDismiss first, so listeners see onDismissed before onItemSelected.
		adapter.owner.hide();
		adapter.owner.listener.onConfirm( adapter.owner.anchorView );
	}
}
