/*
 * Shows one category of the user's service orders as a paged list, chosen by the "type" argument.
 * Pulling down reloads page 1 and pulling up fetches the next page. Every refresh asks ConsultApi
 * for both the server time and an orders page. The page lands in pendingResponse through
 * onRecordLoaded and the time through onResult, and both paths end in applyResponse, which merges
 * the page into records and updates the pull-to-refresh state. A row button carries its list index
 * as its tag; for orders in status 2, 3 or 4 it opens the evaluation screen with request code 200,
 * and a successful result marks that order evaluated.
 */
package com.valtatia.customer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.valtatia.customer.R;
import com.valtatia.customer.activity.EvaluateActivity;
import com.valtatia.customer.entity.ServiceRecordOrderEntity;
import com.valtatia.customer.entity.ServiceRecordResponse;
import com.valtatia.customer.remote.ConsultApi;
import com.valtatia.customer.remote.IdCallback;
import com.valtatia.customer.remote.ServiceRecordCallback;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.EmptyStateView;
import com.valtatia.customer.widget.FooterRefreshListener;
import com.valtatia.customer.widget.HeaderRefreshListener;
import com.valtatia.customer.widget.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ServiceRecordFragment extends BaseFragment implements View.OnClickListener, IdCallback, ServiceRecordCallback, HeaderRefreshListener, FooterRefreshListener {
    private PullToRefreshView pullToRefresh;
    private ListView listView;
    private ServiceRecordAdapter adapter;

    public ServiceRecordFragment() {
    }

    private ConsultApi presenter;
    int type;
    /**
     * Page number of the last applied response; it stays 0 until the first page arrives.
     */
    private int currentPage;
    ArrayList<ServiceRecordOrderEntity> records;
    ImageLoaderManager helper;
    /**
     * Order whose evaluation screen is open; set in onClick and cleared in onActivityResult.
     */
    private ServiceRecordOrderEntity pendingOrder;
    int activeColor = Color.parseColor("#ff7043");
    int inactiveColor = Color.parseColor("#bbbbbb");
    /**
     * Latest loaded page waiting to be merged; applyResponse consumes it and resets it to null.
     */
    private ServiceRecordResponse pendingResponse = null;
    /**
     * Server time delivered by the last getServerTime reply.
     */
    long lastRequestTime = 0;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    public static ServiceRecordFragment newInstance(int type) {
        ServiceRecordFragment fragment = new ServiceRecordFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Synchronized because two callbacks call it. With no pending page it only redraws the list.
     * Page 1 replaces records and later pages append. Pull-up stays on while fewer rows than the
     * total are loaded: 20 of 45 keeps it on, and 45 of 45 turns it off.
     */
    private synchronized void applyResponse() {
        if (pendingResponse == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        currentPage = pendingResponse.getPageNumber();
        if (currentPage == 1) {
            records = pendingResponse.getList();
            pullToRefresh.onHeaderRefreshComplete(presenter.currentDateTime());
        } else {
            records.addAll(pendingResponse.getList());
            pullToRefresh.onFooterRefreshComplete();
        }
        pullToRefresh.setPullUp(records != null && records.size() < pendingResponse.getTotalCount());
        pendingResponse = null;
        adapter.notifyDataSetChanged();
    }

    String formatDuration(long duration) {
        if (duration >= DateUtils.DAY_IN_MILLIS) {
            // Whole days come from integer division, so 25 hours (90,000,000 ms) gives 1. 2.5
            // hours gives 2 through the hours branch, and anything under an hour returns the "just
            // now" text.
            return String.format(Locale.CHINA, getString(R.string.format_days, duration / DateUtils.DAY_IN_MILLIS));
        } else if (duration >= DateUtils.HOUR_IN_MILLIS) {
            return String.format(Locale.CHINA, getString(R.string.format_hours, duration / DateUtils.HOUR_IN_MILLIS));
        }
        return getString(R.string.just_now);
    }

    @Override
    public void onError(int typeIndex, String s) {
        if (isActivityGone()) return;
        // Index 1 stops the header spinner; any other value stops the footer spinner.
        if (typeIndex == 1) {
            pullToRefresh.onHeaderRefreshComplete();
        } else {
            pullToRefresh.onFooterRefreshComplete();
        }
        ToastUtil.show(getActivity(), s);
    }

    @Override
    public void onResult(long now) {
        if (isActivityGone()) return;
        lastRequestTime = now;
        // Nothing sets pendingResponse on this path, so applyResponse redraws the rows after the
        // new time is stored.
        applyResponse();
    }

    @Override
    public void onRecordLoaded(ServiceRecordResponse response) {
        if (isActivityGone()) return;
        pendingResponse = response;
        applyResponse();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        presenter.getServerTime(this);
        // Always requests page 1, so the reply replaces records and drops any pages appended
        // earlier.
        presenter.getMyOrders(GlobalState.getUserId(), type, 1, this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        presenter.getServerTime(this);
        // Asks for the page after the last applied one.
        presenter.getMyOrders(GlobalState.getUserId(), type, currentPage + 1, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200 matches the request code passed in onClick.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                // Marks the order as evaluated in place and redraws it; pendingOrder must still
                // hold the order set in onClick.
                pendingOrder.setEvaluate(1);
                pendingOrder = null;
                adapter.notifyDataSetChanged();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Other result codes leave pendingOrder as it is.
                pendingOrder = null;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle arg = getArguments();
        // Without arguments, type stays 0 and only an error is logged.
        if (arg != null) {
            type = arg.getInt("type");
        } else {
            AppLog.error("没有类型信息");
        }
        helper = ImageLoaderManager.getInstance(getActivity());
        // Obtained here so it exists before onCreateView starts the first header refresh, which
        // uses it.
        presenter = ConsultApi.getInstance();
    }

    @Override
    public void onClick(View view) {
        // The tag is the row's position in records. Statuses 2 to 4 open the evaluation screen,
        // and every other status shows a toast.
        int tag = (Integer) ((Button) view).getTag();
        ServiceRecordOrderEntity order = records.get(tag);
        switch (order.getStatus()) {
            case 2:
            case 3:
            case 4:
                pendingOrder = order;
                startActivityForResult(EvaluateActivity.newIntent(getActivity(),
                        2, order.getLogo(), order.getOrderId(),
                        GlobalState.getUserPhone()), 200);
                break;
            default:
                ToastUtil.show(getActivity(), R.string.not_service_yet);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_service_record, null, false);
        pullToRefresh = (PullToRefreshView) rootView.findViewById(R.id.service_record_pull_to_refresh);
        pullToRefresh.setPullDown(true);
        pullToRefresh.setPullUp(false);
        pullToRefresh.setOnHeaderRefreshListener(this);
        pullToRefresh.setOnFooterRefreshListener(this);
        listView = (ListView) rootView.findViewById(R.id.service_record_list);
        // The empty-state view is added beside the list, hidden, and registered as the list's
        // empty view, so the ListView shows it when the adapter has no rows.
        EmptyStateView emptyView = new EmptyStateView(getActivity());
        emptyView.setText(getString(R.string.no_order));
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
        adapter = new ServiceRecordAdapter(this);
        listView.setAdapter(adapter);
        // Row clicks are wired to the adapter only for type 3.
        if (type == 3) {
            listView.setOnItemClickListener(adapter);
        }
        // Starts the first load through onHeaderRefresh.
        pullToRefresh.headerRefreshing();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the server time on every resume, and onResult then redraws the list.
        presenter.getServerTime(this);
    }
}
