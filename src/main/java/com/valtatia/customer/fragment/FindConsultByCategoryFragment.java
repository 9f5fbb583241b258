/*
 * Deprecated screen that offers symptom categories in a grid and a keyword search box. The first
 * time it is shown with no categories, it requests them through ServiceApi.fetchRecommendTypes and
 * shows a loading dialog until onCategoriesLoaded or onError(String) arrives. A search sends the
 * keyword through ServiceApi.createOrder. onResult then stores the response in
 * GlobalState.dataRepository and opens TypeDocActivity or FindConsultActivity depending on
 * isOnlyType. The loading flag stops a second category request from starting while one is pending.
 */
package com.valtatia.customer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.activity.FindConsultActivity;
import com.valtatia.customer.activity.TypeDocActivity;
import com.valtatia.customer.cache.ConsultCache;
import com.valtatia.customer.entity.SymptomCategoryEntity;
import com.valtatia.customer.model.ConsultListResponse;
import com.valtatia.customer.preference.PreferenceStore;
import com.valtatia.customer.remote.ConsultResultListener;
import com.valtatia.customer.remote.ServiceApi;
import com.valtatia.customer.remote.SymptomCategoryListener;
import com.valtatia.customer.util.AnalyticsEvents;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.StringUtil;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FindConsultByCategoryFragment extends BaseFragment implements
        TextView.OnEditorActionListener, ConsultResultListener, SymptomCategoryListener {

    ServiceApi consultApi;
    ImageLoaderManager serviceLocator;
    private PreferenceStore prefs;
    private EditText searchInput;
    private LoadingDialog loadingDialog;
    private ConsultGridAdapter gridAdapter;
    private InputMethodManager inputMethodManager;
    private String keyword;
    List<SymptomCategoryEntity> categories;
    /**
     * Set only when a category request starts. onCategoriesLoaded and onError(String) clear it;
     * the search callbacks do not.
     */
    private boolean loading = false;

    /**
     * Creates the dialog once and reuses it on later calls.
     */
    final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.showMessage(getString(R.string.loading));
    }

    /**
     * Does nothing when the dialog was never created, so any callback can call it.
     */
    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String message) {
        hideLoading();
        ToastUtil.show(getActivity(), message);
        loading = false;
    }

    @Override
    public void onCategoriesLoaded(ArrayList<SymptomCategoryEntity> entitys) {
        hideLoading();
        ConsultCache.getInstance().remove(SymptomCategoryEntity.class);
        categories = entitys;
        gridAdapter.notifyDataSetChanged();
        loading = false;
    }

    @Override
    public void onResult(boolean isOnlyType, ConsultListResponse response) {
        hideLoading();
        // The response is handed over through this static field; the Intents below carry no
        // extras.
        GlobalState.dataRepository = response;
        if (isOnlyType) {
            startActivity(new Intent(getActivity(), TypeDocActivity.class));
        } else {
            startActivity(new Intent(getActivity(), FindConsultActivity.class));
        }
    }

    @Override
    public void onError(boolean isOnlyType, String message) {
        hideLoading();
        ToastUtil.show(getActivity(), message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs the visibility logic once at startup, so the first display also triggers the
        // category request.
        onHiddenChanged(isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        consultApi = ServiceApi.getInstance();
        serviceLocator = ImageLoaderManager.getInstance(getActivity());
        prefs = PreferenceStore.getInstance(getActivity());

        View root = inflater.inflate(R.layout.fragment_guide_search_category, null, false);
        searchInput = (EditText) root.findViewById(R.id.input_guide_search_query);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(this);

        GridView gridView = (GridView) root.findViewById(R.id.grid_consult_category);
        gridAdapter = new ConsultGridAdapter(this);
        gridView.setOnItemClickListener(gridAdapter);
        gridView.setAdapter(gridAdapter);
        return root;
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled, and blank or whitespace-only input shows a hint
        // instead of searching. Returning false lets the default editor action still run.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            keyword = searchInput.getText().toString().trim();
            if (StringUtil.isBlank(keyword)) {
                ToastUtil.show(getActivity(), getString(R.string.input_illness_key));
            } else {
                showLoading();
                AnalyticsEvents.trackSearchConsultKey(getActivity(), keyword);
                // Starts the keyword search; the reply comes back through onResult or
                // onError(boolean, String).
                consultApi.createOrder(false, 0, 0, "", 0, 0, 0, 2, 0, keyword, this);

            }
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding clears the search box. Showing requests categories only when none are loaded and
        // no request is pending.
        if (hidden) {
            searchInput.setText("");
        } else if (!loading && (categories == null || categories.isEmpty())) {
            loading = true;
            consultApi.fetchRecommendTypes(this);
            showLoading();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start clears the search box, so an old keyword is not shown again.
        searchInput.setText("");
    }
}
