/*
 * Binds four buttons of a filter layout into a FilterOptionGroup under the key serviceType, tags
 * each with an Integer value, and starts with the first button committed.
 */
package com.valtatia.customer.fragment;

import android.view.View;
import android.widget.Button;

import com.valtatia.customer.R;

class ServiceTypeSelector extends FilterOptionGroup
{
	final FilterPopupWindow owner;

	ServiceTypeSelector( FilterPopupWindow owner, View parent )
	{
		super( owner );
		this.owner = owner;

		options = new Button[4];
		options[0] = (Button) parent.findViewById( R.id.serviceTypeAll );
		options[1] = (Button) parent.findViewById( R.id.call );
		options[2] = (Button) parent.findViewById( R.id.chat );
		options[3] = (Button) parent.findViewById( R.id.home );

		options[0].setOnClickListener( this );
		options[1].setOnClickListener( this );
		options[2].setOnClickListener( this );
		options[3].setOnClickListener( this );

		options[0].setTag( Integer.valueOf( -1 ) );
		options[1].setTag( Integer.valueOf( 2 ) );
		options[2].setTag( Integer.valueOf( 5 ) );
		options[3].setTag( Integer.valueOf( 4 ) );

		key = "serviceType";
		// onClick runs on the first button and pendingButton is cleared after it, so construction
		// ends with the first button committed and pendingButton null.
		committedButton = options[0];
		onClick( options[0] );
		pendingButton = null;
	}
}
