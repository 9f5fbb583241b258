/*
 * Shows a paged history list of information items, with pull-down reload and pull-up paging, and
 * opens an item's detail screen on tap. Refreshes call ConsultApi.getHistoryList, and the reply
 * arrives in onInfoListLoaded. There, page 1 replaces infoList, later pages append, and pull-up
 * stays enabled while fewer items than totalCount are loaded. Tapping a row hides its check
 * marker, stores a read tag through UserManager, then starts SightworthyHistoryActivity. The first
 * load starts in onActivityCreated, after the views exist.
 */
package com.valtatia.customer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valtatia.customer.R;
import com.valtatia.customer.activity.SightworthyHistoryActivity;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.InfoListEntity;
import com.valtatia.customer.entity.InfoReadTag;
import com.valtatia.customer.remote.ConsultApi;
import com.valtatia.customer.remote.InfoListCallback;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.FooterRefreshListener;
import com.valtatia.customer.widget.HeaderRefreshListener;
import com.valtatia.customer.widget.PullToRefreshView;

import java.util.ArrayList;

@Deprecated
public class SightworthyHistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener, InfoListCallback, HeaderRefreshListener, FooterRefreshListener {
    private PullToRefreshView pullToRefresh;
    private SightworthyHistoryAdapter adapter;

    public SightworthyHistoryFragment() {
    }

    private ConsultApi presenter;
    ArrayList<InfoListEntity> infoList;
    /**
     * Last page received; a footer refresh asks for the one after it.
     */
    private int currentPage = 1;
    private int totalCount;
    ImageLoaderManager helper;
    UserManager infoCache;

    public static SightworthyHistoryFragment newInstance() {
        return new SightworthyHistoryFragment();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        presenter.getHistoryList(1, this);
    }

    @Override
    public void onError(String s) {
        // Both spinners are stopped before the detach check, because the error does not say which
        // refresh failed.
        pullToRefresh.onHeaderRefreshComplete();
        pullToRefresh.onFooterRefreshComplete();
        if (isDetached()) return;
        ToastUtil.show(getActivity(), s);
    }

    @Override
    public void onInfoListLoaded(ArrayList<InfoListEntity> newList, int page, int totalCount) {
        // A detached fragment or a null list still stops both spinners but leaves infoList and the
        // paging state untouched.
        if (isDetached() || newList == null) {
            pullToRefresh.onHeaderRefreshComplete();
            pullToRefresh.onFooterRefreshComplete();
            return;
        }
        if (page == 1) {
            this.infoList = newList;
            pullToRefresh.onHeaderRefreshComplete(presenter.currentDateTime());
        } else {
            this.infoList.addAll(newList);
            pullToRefresh.onFooterRefreshComplete();
        }
        currentPage = page;
        this.totalCount = totalCount;
        // With 10 of 25 loaded, pull-up stays on; with 25 of 25, it turns off.
        pullToRefresh.setPullUp(infoList.size() < totalCount);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        presenter.getHistoryList(currentPage + 1, this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // presenter must be set before headerRefreshing, because the refresh calls onHeaderRefresh,
        // which uses it.
        presenter = ConsultApi.getInstance();
        helper = ImageLoaderManager.getInstance(getActivity());
        infoCache = UserManager.getInstance();
        pullToRefresh.headerRefreshing();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sightworthy_history, container, false);
        pullToRefresh = (PullToRefreshView) rootView.findViewById(R.id.info_list_pull_to_refresh);
        pullToRefresh.setPullDown(true);
        // Pull-up stays off until a loaded page shows that more items remain.
        pullToRefresh.setPullUp(false);
        pullToRefresh.setOnHeaderRefreshListener(this);
        pullToRefresh.setOnFooterRefreshListener(this);
        ListView lsv_noteWorth = (ListView) rootView.findViewById(R.id.info_list);
        adapter = new SightworthyHistoryAdapter(this);
        lsv_noteWorth.setAdapter(adapter);
        lsv_noteWorth.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Expects the row's tag to be a SightworthyHistoryViewHolder; hiding checkView clears that
        // row's marker at once, without waiting for a redraw.
        SightworthyHistoryViewHolder holder = (SightworthyHistoryViewHolder) view.getTag();
        holder.checkView.setVisibility(View.INVISIBLE);

        long infoId = adapter.getInfo(position).getInfoId();
        InfoReadTag readTag = new InfoReadTag(infoId);
        // Saves a read tag keyed by the item's id before the detail screen opens.
        UserManager.getInstance().saveReadTag(readTag);
        SightworthyHistoryActivity.start(getActivity(), infoId);
    }
}
