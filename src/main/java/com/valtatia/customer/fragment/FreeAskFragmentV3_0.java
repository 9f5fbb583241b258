/*
 * Shows two image buttons. One opens ScaleListActivity, and the other logs an analytics event and
 * opens the question screen through AskQuestionActivity.start. onCreateView inflates the layout
 * and makes this fragment the click listener for both buttons, and onClick tells them apart by
 * view id.
 */
package com.valtatia.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtatia.customer.R;
import com.valtatia.customer.activity.AskQuestionActivity;
import com.valtatia.customer.activity.ScaleListActivity;
import com.valtatia.customer.util.AnalyticsEvents;

public class FreeAskFragmentV3_0 extends BaseFragment implements View.OnClickListener {
    private ImageView askButton;
    private ImageView scaleButton;

    private void openActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.button_cureguide_scale:
                openActivity(ScaleListActivity.class);
                break;
            case R.id.button_cureguide_want_ask:
                // The event is recorded with "首页" as its label before the question screen opens.
                AnalyticsEvents.trackWantAskQuestion(getActivity(), "首页");
                AskQuestionActivity.start(getActivity(), null, 0, 0L, 0L, true);
                break;
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_cureguide_sub, null,
                false);
        askButton = (ImageView) view.findViewById(R.id.button_cureguide_want_ask);
        scaleButton = (ImageView) view.findViewById(R.id.button_cureguide_scale);


        askButton.setOnClickListener(this);
        scaleButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
