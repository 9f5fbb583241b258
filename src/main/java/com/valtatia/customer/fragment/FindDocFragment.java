/*
 * Lists consultations with keyword search, three filter tabs and pull-to-refresh paging.
 * onCreateView finds the views and the three tab buttons. onActivityCreated then creates the three
 * filter controllers in the same index order, wires the listeners and starts the first header
 * refresh. Each refresh stores a new id from UserApplication.nextId() in requestId and calls
 * DoctorDataManager.searchConsults with the keyword, the controllers and a page number. onSuccess
 * and onError drop any reply whose id is not the latest. While attached, the fragment is
 * registered as a session listener, so a logout resets the search and reloads.
 */
package com.valtatia.customer.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.application.SessionListener;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.remote.ConsultListCallback;
import com.valtatia.customer.remote.DoctorDataManager;
import com.valtatia.customer.util.AnalyticsEvents;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.EmptyStateView;
import com.valtatia.customer.widget.FooterRefreshListener;
import com.valtatia.customer.widget.HeaderRefreshListener;
import com.valtatia.customer.widget.PullToRefreshView;

import java.util.ArrayList;

public class FindDocFragment extends BaseFragment implements
        TextWatcher, View.OnClickListener, View.OnFocusChangeListener,
        TextView.OnEditorActionListener, SessionListener, ConsultListCallback, FilterResultListener,
        HeaderRefreshListener, FooterRefreshListener {

    private EditText searchInput;
    private ListView listView;
    private PullToRefreshView refreshView;
    private ConsultListAdapter adapter;
    ImageLoaderManager serviceLocator;
    private InputMethodManager inputMethodManager;
    private DoctorDataManager consultLoader;
    private String keyword = "";
    /**
     * The tab whose filter is currently open, or null after onReset.
     */
    private RadioButton selectedTab;
    /**
     * Runs parallel to tabButtons: controller i belongs to button i, in the order illness, order,
     * filter.
     */
    private ConsultFilter tabControllers[];
    private RadioButton tabButtons[];
    /**
     * Id of the most recent request. Replies carrying an older id are ignored, so a slow earlier
     * search cannot overwrite newer results.
     */
    private long requestId;
    /**
     * The last page number reported by onSuccess; a footer refresh asks for pageIndex + 1.
     */
    private int pageIndex = 1;

    /**
     * Walks both arrays together. It shows and checks the controller of the matching button and
     * hides every other controller, so a tab not found in tabButtons hides all three.
     */
    private synchronized void selectTab(RadioButton tab) {
        for (int i = 0; i < tabButtons.length; i++) {
            if (tabButtons[i] == tab) {
                selectedTab = tab;
                tabControllers[i].show(tab);
                tab.setChecked(true);
            } else {
                tabControllers[i].hide();
            }
        }
    }

    /**
     * Calls applySelection on every controller, then clears both the search box and the stored
     * keyword, so the next refresh searches with an empty keyword.
     */
    private void resetSearch() {
        for (ConsultFilter c : tabControllers) {
            c.applySelection();
        }
        searchInput.setText("");
        keyword = "";
    }

    @Override
    public void onLogout() {
        if (!isActivityGone()) {
            resetSearch();
            refreshView.headerRefreshing();
        }
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        serviceLocator = ImageLoaderManager.getInstance(getActivity());
        consultLoader = DoctorDataManager.getInstance();
        searchInput.setOnClickListener(this);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(this);
        searchInput.setOnFocusChangeListener(this);

        // Indexes must match tabButtons from onCreateView. The loop below tags each button with
        // its index and makes this fragment the listener of each controller.
        tabControllers = new ConsultFilter[3];
        tabControllers[0] = new IllnessPopup(getActivity());
        tabControllers[1] = new OrderPopup(getActivity());
        tabControllers[2] = new FilterPopupWindow(getActivity());

        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setOnClickListener(this);
            tabButtons[i].setTag(i);
            tabControllers[i].setListener(this);
        }

        adapter = new ConsultListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);

        EmptyStateView emptyView = new EmptyStateView(getActivity());
        emptyView.setText(getString(R.string.no_consult_list));
        android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);

        // Starts the first load as soon as everything is wired.
        refreshView.headerRefreshing();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with removeSessionListener in onDetach, so the registration lasts only while the
        // fragment is attached.
        UserApplication.getInstance().addSessionListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rb_doctor_filter_illness:
            case R.id.rb_doctor_filter_order:
            case R.id.rb_doctor_filter_filter:
                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                selectTab((RadioButton) view);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View root = inflater.inflate(R.layout.fragment_find_doctor, null);
        refreshView = (PullToRefreshView) root.findViewById(R.id.view_find_doctor_pull_refresh);
        // Pull-down starts enabled and pull-up paging disabled; onSuccess turns paging on while
        // fewer rows are loaded than totalCount.
        refreshView.setPullDown(true);
        refreshView.setPullUp(false);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        listView = (ListView) root.findViewById(R.id.list_find_doctor);

        searchInput = (EditText) root.findViewById(R.id.input_find_doctor_search_query);

        tabButtons = new RadioButton[3];
        tabButtons[0] = (RadioButton) root.findViewById(R.id.rb_doctor_filter_illness);
        tabButtons[1] = (RadioButton) root.findViewById(R.id.rb_doctor_filter_order);
        tabButtons[2] = (RadioButton) root.findViewById(R.id.rb_doctor_filter_filter);

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        UserApplication.getInstance().removeSessionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId,
                                  KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            String input = searchInput.getText().toString().trim();
            if (!input.equals(keyword)) {
                keyword = input;
                AnalyticsEvents.trackSearchConsultKey(getActivity(), keyword);
                refreshView.headerRefreshing();
            }
        }
        return false;
    }

    @Override
    public void onError(long id, String message) {
        if (id == requestId) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                ToastUtil.show(getActivity(), message);
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {

            case R.id.input_find_doctor_search_query:
                if (!hasFocus) {
                    searchInput.setText(keyword);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (selectedTab != null) {
                selectTab(selectedTab);
            }
        } else {
            resetSearch();
            refreshView.headerRefreshing();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSuccess(long id, ArrayList<ConsultEntity> consults, int
            pageNumber, int totalCount) {
        if (id == requestId) {
            if (isActivityGone()) {
                return;
            }
            if (consults != null) {
                pageIndex = pageNumber;
                if (pageIndex == 1) {
                    adapter.consults = consults;
                    refreshView.onHeaderRefreshComplete(consultLoader.currentDateTime());

                } else {
                    adapter.consults.addAll(consults);
                    refreshView.onFooterRefreshComplete();
                }
                // Paging stays on while fewer rows are loaded than totalCount. With totalCount 25,
                // 20 loaded rows keep it on, and the page that brings the count to 25 turns it
                // off.
                if (adapter.consults.size() >= totalCount) {
                    refreshView.setPullUp(false);
                } else {
                    refreshView.setPullUp(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                refreshView.onHeaderRefreshComplete();
                refreshView.onFooterRefreshComplete();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConfirm(View view) {
        refreshView.headerRefreshing();
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                              int arg3) {
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        UserApplication.getInstance();
        requestId = UserApplication.nextId();
        consultLoader.searchConsults(keyword, tabControllers, 1, this, requestId);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        UserApplication.getInstance();
        requestId = UserApplication.nextId();
        consultLoader
                .searchConsults(keyword, tabControllers, pageIndex + 1, this, requestId);
    }

    @Override
    public void onReset(View view) {
        if (!isActivityGone() && view != null) {
            ((RadioButton) view).setChecked(false);
            selectedTab = null;
        }
    }
}
