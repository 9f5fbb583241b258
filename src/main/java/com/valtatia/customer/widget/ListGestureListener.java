/*
 * Turns gestures detected on a HorizontalListView into list behaviour. Down and fling go straight
 * to the list's handlers, scrolls add to its nextX offset and request layout, and taps and long
 * presses are mapped from touch coordinates to adapter positions for the item listeners. It reads
 * and writes the list's package-visible fields directly, so it depends on the list's internal
 * state staying in this package.
 */
package com.valtatia.customer.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class ListGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView listView;

    ListGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The pressed highlight is cleared before handling, so a long press never leaves a child
        // drawn as pressed.
        listView.clearPressedChild();
        final int pos = listView.getChildIndex((int) e.getX(), (int) e.getY());
        // A negative child index means no visible child lies under the touch; blockTouchAction
        // suppresses item callbacks entirely.
        if (pos >= 0 && !listView.blockTouchAction) {
            View child = listView.getChildAt(pos);
            AdapterView.OnItemLongClickListener longClickListener = listView.getOnItemLongClickListener();
            if (longClickListener != null) {
                // A child index becomes an adapter position by adding the first visible adapter
                // index, e.g. child 2 with firstAdapterIndex 5 is item 7.
                final int pos2 = listView.firstAdapterIndex + pos;
                boolean consumed = longClickListener.onItemLongClick(listView, child, pos2, listView.adapter.getItemId(pos2));
                if (consumed) {
                    // Haptic feedback fires only when the listener reports it consumed the long
                    // press; 0 is HapticFeedbackConstants.LONG_PRESS.
                    listView.performHapticFeedback(0);
                }
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        listView.setScrolling(true);
        listView.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        listView.clearPressedChild();
        // distanceX is the travel since the previous scroll event, positive when the finger moves
        // left, so the offset grows as the content moves left.
        listView.nextX += (int) distanceX;
        listView.handleScroll(Math.round(distanceX));
        listView.requestLayout();
        // Returning true consumes the scroll so the detector keeps reporting this gesture.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listView.clearPressedChild();

        AdapterView.OnItemClickListener listener = listView.getOnItemClickListener();
        final int pos = listView.getChildIndex((int) e.getX(), (int) e.getY());
        if (pos >= 0 && !listView.blockTouchAction) {
            View child = listView.getChildAt(pos);
            final int pos2 = listView.firstAdapterIndex + pos;
            if (listener != null) {
                listener.onItemClick(listView, child, pos2, listView.adapter.getItemId(pos2));
                // Returns true only when an item listener handled the tap; otherwise control falls
                // through to the whole-view click listener.
                return true;
            }
        }

        // Reached when the tap hit no child, no item listener is set, or touches are blocked;
        // blockTouchAction gates this listener too.
        if (listView.clickListener != null && !listView.blockTouchAction) {
            listView.clickListener.onClick(listView);
        }

        // Returns false even after the view click listener has run.
        return false;
    }
}
