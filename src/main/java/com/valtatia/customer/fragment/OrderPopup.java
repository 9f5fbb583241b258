/*
 * Shows a drop-down of sort orders below an anchor view and adds the chosen one as an order query
 * parameter. The items are a -1 placeholder followed by one OrderItem for each entry of the
 * orderBys string array. The window, adapter, height and x offset are created on the first show
 * and reused after that. OrderAdapter and OrderDismissTask read selectedId, the colors and the
 * listener directly, and each dismissal or applySelection sends onReset to the listener.
 */
package com.valtatia.customer.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valtatia.customer.R;

import java.util.ArrayList;
import java.util.List;

public class OrderPopup implements PopupWindow.OnDismissListener, ConsultFilter
{
	List<OrderItem> items;
	OrderAdapter adapter;
	Activity activity;
	View anchorView;

	int selectedTextColor = 0xFFffffff;
	int textColor = Color.parseColor( "#666666" );
	int selectedBgColor = Color.parseColor( "#FF6C54" );
	int bgColor = 0x00000000;
	FilterResultListener listener;
	long selectedId = -1;
	private ListView listView;
	private PopupWindow popupWindow;
	private int xOffset;

	public OrderPopup( Activity activity )
	{
		this.activity = activity;

		items = new ArrayList<OrderItem>();
		items.add( new OrderItem( this, -1, activity.getString( R.string.tip_no_limit ) ) );

		String[] orderBys = activity.getResources().getStringArray( R.array.orderBys );
		// Each id is the array position plus one, so three strings get ids 1, 2 and 3, which never
		// clash with the -1 placeholder.
		for ( int iOrder = 0; iOrder < orderBys.length; iOrder++ )
		{
			items.add( new OrderItem( this, iOrder + 1, orderBys[iOrder] ) );
		}
	}

	@Override
	public void hide()
	{
		if ( popupWindow != null )
		{
			popupWindow.dismiss();
		}
	}

	@Override
	public void show( View v )
	{
		if ( popupWindow == null )
		{
			popupWindow = new PopupWindow( activity );
			popupWindow.setFocusable( true );
			popupWindow.setBackgroundDrawable( new BitmapDrawable() );
			popupWindow.setOutsideTouchable( true );

			View parent = View.inflate( activity, R.layout.popup_list, null );
			listView = (ListView) parent.findViewById( R.id.pListView );
			adapter = new OrderAdapter( this );
			listView.setAdapter( adapter );
			listView.setOnItemClickListener( adapter );
			popupWindow.setOnDismissListener( this );
			popupWindow.setContentView( parent );

			int[] location = new int[2];
			v.getLocationInWindow( location );
			DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
			// The height is four times the anchor's height, so a 120 px anchor gives 480 px.
			int popHeight = v.getHeight() * 4;

			popupWindow.setWidth( activity.getResources().getDimensionPixelOffset( R.dimen.list_popup_width ) );
			popupWindow.setHeight( popHeight );

			popupWindow.setAnimationStyle( R.style.PopupAnimation );
			// Shifts the window left by a quarter of the anchor's width, truncated toward zero: a
			// width of 402 gives -100.
			xOffset = -v.getWidth() / 4;
		}

		anchorView = v;
		popupWindow.showAsDropDown( v, xOffset, 0 );
	}

	@Override
	public void onResult( com.lidroid.xutils.http.RequestParams params )
	{
		if ( selectedId != -1 )
		{
			params.addQueryStringParameter( "order", String.valueOf( selectedId ) );
		}
	}

	@Override
	public void setListener( FilterResultListener l )
	{
		listener = l;
	}

	@Override
	public void applySelection()
	{
		// Resets to the placeholder id. The adapter exists only after the first show, and
		// onDismiss is called directly so onReset is sent even without a visible window.
		selectedId = -1;
		if ( adapter != null )
		{
			adapter.notifyDataSetChanged();
		}

		onDismiss();
	}

	@Override
	public void onDismiss()
	{
		if ( listener != null )
		{
			listener.onReset( anchorView );
		}
	}

}
