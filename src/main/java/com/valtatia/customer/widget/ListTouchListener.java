/*
 * Forwards every touch on the view to the HorizontalListView's gesture detector and reports
 * whether the detector consumed it.
 */
package com.valtatia.customer.widget;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {

    final HorizontalListView listView;

    ListTouchListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        return listView.gestureDetector.onTouchEvent(ev);
    }
}
