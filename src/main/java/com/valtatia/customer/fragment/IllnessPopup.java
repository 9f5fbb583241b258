/*
 * Shows a drop-down list of illnesses under an anchor view and turns the chosen one into a
 * consultType query parameter. The constructor fills items once with a -1 placeholder row followed
 * by each illness from IllnessAndSymptomEntity. The window and IllnessAdapter are built on the
 * first show only. The adapter and IllnessDismissTask read selectedId, the colors and the listener
 * directly, and each dismissal or applySelection reports onReset to the listener.
 */
package com.valtatia.customer.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.IllnessAndSymptomEntity;
import com.valtatia.customer.entity.IllnessEntity;

import java.util.ArrayList;
import java.util.List;

public class IllnessPopup implements PopupWindow.OnDismissListener, ConsultFilter
{
	List<IllnessEntity> items;
	IllnessAdapter adapter;
	Activity activity;
	View anchorView;

	/**
	 * -1 is the placeholder row's id, so that row starts selected and onResult adds no parameter
	 * for it.
	 */
	long selectedId = -1;
	int selectedTextColor = 0xFFffffff;
	int textColor = Color.parseColor( "#666666" );
	int selectedBgColor = Color.parseColor( "#FF6C54" );
	int bgColor = 0x00000000;
	FilterResultListener listener;
	private ListView listView;
	private PopupWindow popupWindow;

	public IllnessPopup( Activity activity )
	{
		this.activity = activity;

		items = new ArrayList<IllnessEntity>();
		IllnessEntity entity = new IllnessEntity();
		entity.setId( -1 );
		entity.setName( activity.getString( R.string.tip_no_limit ) );
		items.add( entity );

		items.addAll( IllnessAndSymptomEntity.getAllIllness() );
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
			// A background drawable lets this outside-touchable window close when the user taps
			// outside it.
			popupWindow.setBackgroundDrawable( new BitmapDrawable() );
			popupWindow.setOutsideTouchable( true );

			View parent = View.inflate( activity, R.layout.popup_head_symptom, null );
			listView = (ListView) parent.findViewById( R.id.pSymptomListView );
			popupWindow.setOnDismissListener( this );
			adapter = new IllnessAdapter( this );
			listView.setAdapter( adapter );
			listView.setOnItemClickListener( adapter );
			popupWindow.setContentView( parent );

			int[] location = new int[2];
			v.getLocationInWindow( location );
			Resources resources = activity.getResources();
			DisplayMetrics metrics = resources.getDisplayMetrics();
			// The height is the space below the anchor less 150 px, measured only on the first
			// show. For a 1920 px screen, anchor top 300 and anchor height 120, it is 1920 - 300 -
			// 120 - 150 = 1350.
			int popHeight = metrics.heightPixels - location[1] - v.getHeight() - 150;

			popupWindow.setWidth( resources.getDimensionPixelOffset( R.dimen.symptom_popup_width ) );
			popupWindow.setHeight( popHeight );

			popupWindow.setAnimationStyle( R.style.PopupAnimation );
		}

		// anchorView is updated on every call and is the view that onReset and onConfirm receive.
		anchorView = v;
		popupWindow.showAsDropDown( v, 0, 0 );
	}

	@Override
	public void onResult( com.lidroid.xutils.http.RequestParams params )
	{
		if ( selectedId != -1 )
		{
			params.addQueryStringParameter( "consultType", String.valueOf( selectedId ) );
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
		selectedId = -1;
		// adapter is null until the first show, so the refresh is skipped before then. onDismiss
		// is called directly so the listener gets onReset even when no window is open.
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
