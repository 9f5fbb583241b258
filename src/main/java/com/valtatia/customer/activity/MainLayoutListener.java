/*
 * Adds the unread-message dot beside the ask tab after the first layout pass, when the tab has a
 * measured size and a screen position. The listener removes itself first, so the dot is built only
 * once. The dot starts hidden, and updateUnreadDot then decides whether to show it.
 */
package com.valtatia.customer.activity;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtatia.customer.R;

class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final MainActivity activity;

	MainLayoutListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// Below API 16 the older name of the removal method is used.
		if (Build.VERSION.SDK_INT >= 16) {
			activity.myAskTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			activity.myAskTab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		activity.unreadDot = new ImageView(activity);
		activity.unreadDot.setImageResource(R.drawable.main_icon_dot);
		int[] location = new int[2];
		activity.myAskTab.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		// Integer division applies. For a tab 100 wide and 60 high at (20, 400), the left margin
		// is 20 + 25*3 = 95 and the top margin is 400 - 30 = 370.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// place the dot at three quarters of the tab's width, half a tab height above it
		layoutParams.setMargins(x + activity.myAskTab.getWidth() / 4 * 3, y
				- activity.myAskTab.getHeight() / 2, 0, 0);
		activity.unreadDot.setLayoutParams(layoutParams);
		activity.unreadDot.setVisibility(View.GONE);
		activity.tabLayout.addView(activity.unreadDot);
		activity.updateUnreadDot();
	}
}
