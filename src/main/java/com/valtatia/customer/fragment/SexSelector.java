/*
 * Binds three buttons into a FilterOptionGroup keyed sex, tags them -1, 0 and 1, and leaves the
 * first one committed.
 */
package com.valtatia.customer.fragment;

import android.view.View;
import android.widget.Button;

import com.valtatia.customer.R;

class SexSelector extends FilterOptionGroup
{
	final FilterPopupWindow owner;

	SexSelector( FilterPopupWindow owner, View parent )
	{
		super( owner );
		this.owner = owner;

		options = new Button[3];
		options[0] = (Button) parent.findViewById( R.id.sexAll );
		options[1] = (Button) parent.findViewById( R.id.everyone );
		options[2] = (Button) parent.findViewById( R.id.everyother );

		options[0].setOnClickListener( this );
		options[1].setOnClickListener( this );
		options[2].setOnClickListener( this );

		options[0].setTag( Integer.valueOf( -1 ) );
		options[1].setTag( Integer.valueOf( 0 ) );
		options[2].setTag( Integer.valueOf( 1 ) );

		key = "sex";
		// pendingButton is reset after the initial onClick, so construction leaves only the
		// committed first button and no pending one.
		committedButton = options[0];
		onClick( options[0] );
		pendingButton = null;
	}
}
