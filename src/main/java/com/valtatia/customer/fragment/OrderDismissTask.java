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
		adapter.owner.dismiss();
		adapter.owner.listener.onItemSelected( adapter.owner.anchorView );
	}
}
