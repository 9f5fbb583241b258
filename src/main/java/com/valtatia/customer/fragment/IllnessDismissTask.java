package com.valtatia.customer.fragment;

class IllnessDismissTask implements Runnable
{
	private final IllnessAdapter adapter;

	IllnessDismissTask( IllnessAdapter adapter )
	{
		this.adapter = adapter;
	}

	@Override
	public void run()
	{
		// dismiss() triggers onDismiss first, so onDismissed reaches the listener before
		// onItemSelected.
		adapter.owner.hide();
		adapter.owner.listener.onConfirm( adapter.owner.anchorView );
	}
}
