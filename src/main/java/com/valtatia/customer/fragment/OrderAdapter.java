/*
 * Backs the OrderPopup's ListView with the popup's OrderItem list and highlights the row whose id
 * equals the popup's selectedId. On a tap it stores that id and, when a listener exists, schedules
 * OrderDismissTask to close the popup and confirm. All state lives in the owner and is read fresh
 * on each call.
 */
package com.valtatia.customer.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.application.UserApplication;

class OrderAdapter extends BaseAdapter implements android.widget.AdapterView.OnItemClickListener
{
	final OrderPopup owner;

	OrderAdapter( OrderPopup owner )
	{
		super();
		this.owner = owner;
	}

	public OrderItem getItemAt( int position )
	{
		return owner.items.get( position );
	}

	@Override
	public int getCount()
	{
		return owner.items.size();
	}

	@Override
	public Object getItem( int pos )
	{
		return getItemAt( pos );
	}

	@Override
	public long getItemId( int pos )
	{
		// The item's int id widens to long. onItemClick receives this value and compares it with
		// selectedId.
		return getItemAt( pos ).id;
	}

	@Override
	public View getView( int pos, View view, ViewGroup parent )
	{
		OrderViewHolder holder = null;
		if ( view == null )
		{
			holder = new OrderViewHolder( this );
			view = View.inflate( owner.activity, R.layout.popup_list_item, null );
			view.setTag( holder );
			holder.label = (TextView) view.findViewById( R.id.itemText );
		}
		else
		{
			holder = (OrderViewHolder) view.getTag();
		}

		OrderItem item = getItemAt( pos );
		holder.label.setText( item.name );

		// Each branch sets both colors, since a reused row would otherwise keep its previous
		// item's look.
		if ( owner.selectedId == item.id )
		{
			holder.label.setTextColor( owner.selectedTextColor );
			holder.label.setBackgroundColor( owner.selectedBgColor );
		}
		else
		{
			holder.label.setTextColor( owner.textColor );
			holder.label.setBackgroundColor( owner.bgColor );
		}

		return view;
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		// A tap on the current selection is ignored. Otherwise the task posted below runs 100 ms
		// later, hiding the popup and then confirming.
		if ( owner.selectedId != id )
		{
			owner.selectedId = id;
			owner.adapter.notifyDataSetChanged();
			if ( owner.listener != null )
			{
				UserApplication.getInstance().getHandler().postDelayed( new OrderDismissTask( this ), 100 );
			}
		}
	}
}
