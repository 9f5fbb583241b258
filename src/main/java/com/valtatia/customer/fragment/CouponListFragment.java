/*
 * Shows a list of coupons, marked usable or unusable by a flag passed through the fragment
 * arguments. The owner supplies the list with setCoupons and a selection listener with
 * setListener. The adapter built in onCreateView receives this fragment and also handles item
 * clicks. An empty-state view takes the list's place while the adapter has no rows.
 */
package com.valtatia.customer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.CouponEntity;
import com.valtatia.customer.widget.EmptyStateView;

import java.util.ArrayList;

public class CouponListFragment extends BaseFragment {

    OnCouponSelectedListener listener;
    /**
     * Read from the "unusable" argument in onAttach; it stays false when no arguments were set.
     */
    boolean unusable = false;
    ArrayList<CouponEntity> coupons;
    private CouponListAdapter adapter;

    /**
     * The flag goes into the arguments bundle so it is restored when the system recreates the
     * fragment.
     */
    public static CouponListFragment newInstance(boolean unUseable) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("unusable", unUseable);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(OnCouponSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference. Before onCreateView the adapter is still null, so nothing is
     * notified.
     */
    public void setCoupons(ArrayList<CouponEntity> newCoupons) {
        coupons = newCoupons;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            unusable = bundle.getBoolean("unusable");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout root must be a ViewGroup, because the empty view is added to it below.
        View view = View.inflate(getActivity(), R.layout.fragment_coupon_list, null);
        ListView listView = (ListView) view.findViewById(R.id.list_view_coupon);
        EmptyStateView emptyView = new EmptyStateView(getActivity());
        emptyView.setText(getString(R.string.coupon2use_empty_state_text));
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts hidden; ListView.setEmptyView shows it whenever the adapter reports no items.
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) view).addView(emptyView);
        listView.setEmptyView(emptyView);

        adapter = new CouponListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
