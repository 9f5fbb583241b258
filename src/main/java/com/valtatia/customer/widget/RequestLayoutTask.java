package com.valtatia.customer.widget;

/**
 * Runnable that requests a new layout of a HorizontalListView when run, so the request can be
 * posted for later.
 */
class RequestLayoutTask implements Runnable {

    final HorizontalListView listView;

    RequestLayoutTask(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
