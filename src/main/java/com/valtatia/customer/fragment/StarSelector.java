/*
 * Binds six buttons into a FilterOptionGroup keyed star and starts with the first one committed
 * and pendingButton null.
 */
package com.valtatia.customer.fragment;

import android.view.View;
import android.widget.Button;

import com.valtatia.customer.R;

class StarSelector extends FilterOptionGroup
{
	final FilterPopupWindow owner;

	StarSelector( FilterPopupWindow owner, View parent )
	{
		super( owner );
		this.owner = owner;

		options = new Button[6];
		options[0] = (Button) parent.findViewById( R.id.starAll );
		options[1] = (Button) parent.findViewById( R.id.one );
		options[2] = (Button) parent.findViewById( R.id.two );
		options[3] = (Button) parent.findViewById( R.id.three );
		options[4] = (Button) parent.findViewById( R.id.four );
		options[5] = (Button) parent.findViewById( R.id.five );

		options[0].setOnClickListener( this );
		options[1].setOnClickListener( this );
		options[2].setOnClickListener( this );
		options[3].setOnClickListener( this );
		options[4].setOnClickListener( this );
		options[5].setOnClickListener( this );

		// The first button's tag is -1, and each of the other five carries its own array index, 1
		// through 5.
		options[0].setTag( Integer.valueOf( -1 ) );
		options[1].setTag( Integer.valueOf( 1 ) );
		options[2].setTag( Integer.valueOf( 2 ) );
		options[3].setTag( Integer.valueOf( 3 ) );
		options[4].setTag( Integer.valueOf( 4 ) );
		options[5].setTag( Integer.valueOf( 5 ) );

		key = "star";
		// committedButton is assigned before the first button's onClick runs, and pendingButton is
		// cleared once it returns.
		committedButton = options[0];
		onClick( options[0] );
		pendingButton = null;
	}
}
