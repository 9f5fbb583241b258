/*
 * Binds one payment choice inside the activity's view with the given id, fills its icon and texts
 * by type, and tracks whether it is selected. The activity is the click listener, and it uses
 * setSelectedState to mark one option chosen and make the others tappable.
 */
package com.valtatia.customer.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatia.customer.R;

class PayOptionHolder {

	final PayforProductActivity activity;
	LinearLayout rootView;
	ImageView iconView;
	Button selectButton;
	TextView titleText;
	TextView descText;
	int type;

	public PayOptionHolder(PayforProductActivity activity, int type, int resId) {
		this.activity = activity;
		this.type = type;
		rootView = (LinearLayout) activity.findViewById(resId);
		iconView = (ImageView) rootView.findViewById(R.id.icon_option);
		titleText = (TextView) rootView.findViewById(R.id.text_option_title);
		descText = (TextView) rootView.findViewById(R.id.text_desc);
		selectButton = (Button) rootView.findViewById(R.id.button_select);
		rootView.setClickable(false);
		selectButton.setSelected(false);
		applyTypeContent();
		// setOnClickListener makes the view clickable again, which undoes the earlier
		// setClickable(false) until setSelectedState runs.
		rootView.setOnClickListener(activity);
	}

	private void applyTypeContent() {
		// Types 1 and 2 each get their own icon and texts; other types keep the layout's defaults.
		switch (type) {
			case 1 :
				iconView.setImageResource(R.drawable.icon_pay_wx);
				titleText.setText(R.string.pp_wx_title);
				descText.setText(R.string.pp_wx_desc);
				break;

			case 2 :
				iconView.setImageResource(R.drawable.icon_pay_ali);
				titleText.setText(R.string.pp_ali_title);
				descText.setText(R.string.pp_ali_desc);
				break;
		}
	}

	public void setSelectedState(boolean isSelected) {
		if (isSelected) {
			// A selected option stops accepting taps; an unselected one accepts them again.
			rootView.setClickable(false);
			selectButton.setSelected(true);
		} else {
			rootView.setClickable(true);
			selectButton.setSelected(false);
		}
	}
}
