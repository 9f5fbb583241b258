/*
 * Paged list of consult entries whose direct parent is a PtrClassicFrameLayout pull-to-refresh
 * view. setupList must run before anything else: it sets up the sender, preferences, adapter and
 * listeners, and can show a first page. loadData sends a request, and onDataLoaded takes a page
 * response, replacing the rows on page 1 and appending otherwise while tracking pageIndex and
 * noMoreData. When scrolling stops on the last row, onScrollStateChanged shows a loading footer
 * and asks the listener for pageIndex. Tapping a row opens the doctor's resume, or the login
 * screen when the stored user id is -1.
 */
package com.valtatia.customer.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.activity.ResumeOfDoctorActivity;
import com.valtatia.customer.adapter.ConsultAdapter;
import com.valtatia.customer.adapter.ConsultBaseAdapter;
import com.valtatia.customer.adapter.ConsultDetailAdapter;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.api.ApiRequest;
import com.valtatia.customer.api.ApiRequestSender;
import com.valtatia.customer.model.ConsultListResponse;
import com.valtatia.customer.preference.PreferenceStore;
import com.valtatia.customer.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DocListview extends ListView implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener
		 {

	private ApiRequestSender doctorManager;
	private PreferenceStore userManager;

	private List<ConsultEntity> doctorList;
	private ConsultBaseAdapter adapter;
	/**
	 * The page to ask for next. It starts at 1, is set to 0 on refresh, is replaced by the
	 * response's page number and is incremented while more rows remain.
	 */
	private int pageIndex = 1;

	private IndexSelectedListener loadMoreListener;
	private PtrClassicFrameLayout ptrLayout;

	private View footerView;
	private TextView footerText;
	private ProgressBar footerProgress;

	private View emptyView;
	private boolean isCategorySearch = false;
	/**
	 * Set once the rows reach the response's total count; only a refresh in loadData clears it.
	 */
	private boolean noMoreData;
	private Context context;

	public DocListview(Context context, AttributeSet set) {
		super(context, set);
		this.context = context;
	}

	final void onDataLoaded(ConsultListResponse result) {
		if (result == null) {
			// A failed first page or refresh only stops the pull-to-refresh spinner; a failed
			// later page only drops the loading footer.
			if (this.pageIndex <= 1) {
				this.ptrLayout.refreshComplete();
			} else {
				updateFooter(false, null);
			}
			return;
		}
		this.pageIndex = result.pageNumber;
		if (this.pageIndex == 1) {
			this.ptrLayout.refreshComplete();
			// Clearing on page 1 makes a refresh replace the rows instead of appending to them.
			this.doctorList.clear();
		} else {
			updateFooter(false, null);
		}
		this.doctorList.addAll(result.consults);
		this.adapter.notifyDataSetChanged();
		if (this.pageIndex == 1) {
			setSelection(0);
		}
		// With a total of 25 and pages of 10, page 1 leaves 10 rows, so pageIndex becomes 2; page
		// 3 reaches 25, setting noMoreData and showing the end footer.
		if (this.doctorList.size() >= result.totalCount) {
			noMoreData = true;
			// An empty result gets no end footer; the empty view below covers that case.
			if (this.doctorList.size() != 0) {
				updateFooter(true, this.context.getString(R.string.ptr_goto_end));
			}
		} else {
			this.pageIndex++;
		}
		if (this.adapter.getCount() == 0) {
			this.emptyView.setVisibility(View.VISIBLE);
		}
	}

	private void updateFooter(boolean show, String text) {
		// The footer is inflated once and reused. Showing it adds it with the given text and hides
		// the spinner when no more data remains; hiding it removes it.
		if (this.footerView == null) {
			this.footerView = LayoutInflater.from(this.context).inflate(
					R.layout.pulltolistview_footer, null);
			this.footerText = ((TextView) this.footerView
					.findViewById(R.id.ptr_footer_title));
			this.footerProgress = ((ProgressBar) this.footerView
					.findViewById(R.id.ptr_footer_progress));
		}
		if (show) {
			this.footerText.setText(text);
			addFooterView(this.footerView);
			if (noMoreData) {
				this.footerProgress.setVisibility(GONE);
			} else {
				this.footerProgress.setVisibility(VISIBLE);
			}
		} else {
			removeFooterView(this.footerView);
		}
	}

	public void setupList(IndexSelectedListener listener,
			View emptyView, boolean categorySearch,
			ConsultListResponse result) {
		this.doctorManager = ApiRequestSender.getInstance();
		this.userManager = PreferenceStore
				.getInstance(this.context);
		// The cast requires the direct parent to be a PtrClassicFrameLayout.
		this.ptrLayout = ((PtrClassicFrameLayout) getParent());
		this.doctorList = new ArrayList<>();
		this.emptyView = emptyView;
		// The scroll listener is only installed with a non-null listener, so onScrollStateChanged
		// never calls a null loadMoreListener.
		if (listener != null) {
			this.loadMoreListener = listener;
			setOnScrollListener(this);
		}
		setOnItemClickListener(this);
		this.isCategorySearch = categorySearch;
		if (categorySearch) {
			this.adapter = new ConsultDetailAdapter(this.context,
					this.doctorList);
		} else {
			this.adapter = new ConsultAdapter(this.context,
					this.doctorList);
		}
		// On older Android versions a footer can only be added later if one was present when
		// setAdapter ran, so a footer is added and removed around that call.
		updateFooter(true, "");
		setAdapter(this.adapter);
		updateFooter(false, null);
		if (result != null) {
			onDataLoaded(result);
		}
	}

	public void loadData(Boolean isRefresh, ApiRequest req) {
		this.emptyView.setVisibility(View.GONE);
		if (isRefresh) {
			// Page 0 makes a failed refresh fall into onDataLoaded's first-page branch. Clearing
			// noMoreData and the end footer lets paging start over.
			this.pageIndex = 0;
			if (this.noMoreData) {
				this.noMoreData = false;
				updateFooter(false, null);
			}
		}
		this.request = this.doctorManager.send(req,
				new DocListviewCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// A position equal to the adapter count is the footer row, which maps to no entry.
		if (position == this.adapter.getCount())
			return;
		if (this.userManager.getInt("userid") == -1) {
			Intent intent = new Intent(this.context, LoginActivity.class);
			this.context.startActivity(intent);
			return;
		}
		int userId = this.doctorList.get(position).getId();
		// The second argument is a label chosen by isCategorySearch.
		ResumeOfDoctorActivity.start(this.context, Integer.valueOf(userId)
						.intValue(), isCategorySearch ? "按类别查找咨询师"
				: "关键字搜索咨询师");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	com.lidroid.xutils.http.HttpHandler request;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only when no request is held, more data remains, scrolling is idle (state 0)
		// and the last row, including any footer, is visible.
		if ((this.request == null) && (!this.noMoreData)
				&& (scrollState == 0)
				&& (view.getLastVisiblePosition() == view.getCount() - 1)) {
			updateFooter(true, this.context.getString(R.string.ptr_loading));
			this.loadMoreListener.onIndexSelected(this.pageIndex);
		}
	}
}
