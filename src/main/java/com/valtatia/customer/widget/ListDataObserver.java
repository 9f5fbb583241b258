/*
 * Relays adapter data-set notifications to a HorizontalListView by setting its flags, clearing any
 * pressed child and forcing a redraw and a new layout.
 */
package com.valtatia.customer.widget;

import android.database.DataSetObserver;

class ListDataObserver extends DataSetObserver {

    final HorizontalListView listView;

    ListDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // A change keeps the current list state and only flags that the data changed, to be
        // handled on the next layout.
        listView.dataChanged = true;
        listView.dataNotified = false;
        listView.clearPressedChild();
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.dataNotified = false;
        listView.clearPressedChild();
        // Invalidation discards the current contents through resetList instead of flagging a
        // change.
        listView.resetList();
        listView.invalidate();
        listView.requestLayout();
    }
}
