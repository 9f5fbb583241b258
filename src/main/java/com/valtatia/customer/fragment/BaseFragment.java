/*
 * Base for the app's fragments: it reports a page start on resume and a page end on pause, keyed
 * by the subclass's full class name. It also offers a check for a missing or finishing host
 * activity.
 */
package com.valtatia.customer.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.valtatia.customer.util.AnalyticsEvents;

public class BaseFragment extends Fragment {


    /**
     * True when the fragment has no host activity or the host is finishing; callbacks check it
     * before touching views.
     */
    protected boolean isActivityGone() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsEvents.trackPageEnd(getActivity(), this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsEvents.trackPageEvent(getActivity(), this.getClass().getName());
    }
}
