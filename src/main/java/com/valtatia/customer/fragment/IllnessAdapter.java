/*
 * Lists the owning IllnessPopup's items in its ListView and handles taps on them. It keeps no data
 * of its own and reads the owner's item list, selected id and colors on every call. A tap stores
 * the item's id as the owner's selection and redraws the rows. When a listener is set, it also
 * schedules IllnessDismissTask to close the popup and confirm.
 */
package com.valtatia.customer.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.entity.IllnessEntity;

class IllnessAdapter extends BaseAdapter implements android.widget.AdapterView.OnItemClickListener
{
	final IllnessPopup owner;

	IllnessAdapter( IllnessPopup owner )
	{
		super();
		this.owner = owner;
	}

	public IllnessEntity getItemAt( int position )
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
		// Row ids are entity ids, not positions; onItemClick matches this id against the owner's
		// selectedId, so the -1 placeholder row starts highlighted.
		return getItemAt( pos ).getId();
	}

	@Override
	public View getView( int pos, View view, ViewGroup parent )
	{
		IllnessViewHolder holder = null;
		if ( view == null )
		{
			holder = new IllnessViewHolder( this );
			view = View.inflate( owner.activity, R.layout.popup_list_item, null );
			view.setTag( holder );
			holder.label = (TextView) view.findViewById( R.id.itemText );
		}
		else
		{
			holder = (IllnessViewHolder) view.getTag();
		}

		IllnessEntity item = getItemAt( pos );
		holder.label.setText( item.getName() );

		// Both branches set both colors because a recycled row otherwise keeps the colors of the
		// item it showed before.
		if ( owner.selectedId == item.getId() )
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
		// Tapping the row that is already selected does nothing. Without a listener the selection
		// changes but the popup stays open.
		if ( owner.selectedId != id )
		{
			owner.selectedId = id;
			owner.adapter.notifyDataSetChanged();
			if ( owner.listener != null )
			{
				UserApplication.getInstance().getHandler().postDelayed( new IllnessDismissTask( this ), 100 );
			}
		}
	}
}
