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
		// hide() triggers onDismiss first, so onReset reaches the listener before
		// onConfirm.
		adapter.owner.hide();
		adapter.owner.listener.onConfirm( adapter.owner.anchorView );
	}
}
