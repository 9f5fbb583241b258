/*
 * Shows the user's health record and scales through MyRecordAdapter and updates the record's
 * secrecy flag. The record is read from UserManager's cache in initViews and onResume, and is
 * replaced when UserRecordModel reports the loaded detail. The result of a secrecy change arrives
 * in onResult or onError, which both clear the submitting flag and refresh the list.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.widget.ListView;

import com.valtatia.customer.R;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.ScaleEntity;
import com.valtatia.customer.entity.UserRecordEntity;
import com.valtatia.customer.remote.BooleanResultListener;
import com.valtatia.customer.remote.UserRecordDetailListener;
import com.valtatia.customer.remote.UserRecordModel;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

import java.util.ArrayList;

public class MyRecordActivity extends BaseActivity implements UserRecordDetailListener, BooleanResultListener {

	private AllHeadView headView;
	private ListView listView;
	/**
	 * Created at field initialisation with this activity, before any init method runs.
	 */
	private MyRecordAdapter adapter = new MyRecordAdapter(this);

	UserRecordModel recordService;

	UserRecordEntity record;
	/**
	 * Set only by onDetailLoaded, so it is null until the details load.
	 */
	ArrayList<ScaleEntity> scales;
	boolean submitting = false;

	@Override
	public void initLayout() {
		this.setContentView(R.layout.activity_my_record);
	}

	@Override
	public void initData() {
		this.recordService = UserRecordModel.getInstance();
	}

	@Override
	public void initViews() {
		this.listView = (ListView) findViewById(R.id.lv_my_record);
		this.headView = (AllHeadView) findViewById(R.id.head_my_record);

		this.record = UserManager.getInstance().getRecord();
		this.headView.setContent(getString(R.string.hint_load_user_record));
	}

	@Override
	public void bindData() {
        this.listView.setAdapter( this.adapter );
        this.listView.setOnItemClickListener( this.adapter );

        this.recordService.getUserHealthFiles(this);
	}


	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btn_head_left:
			finish();
			break;
		}
	}

	@Override
	public void onDetailLoaded(UserRecordEntity record, ArrayList<ScaleEntity> scales ) {
		if (!isFinishing()) {
			// Skipped once the activity is finishing, so a late reply does not touch the adapter.
			this.record = record;
			this.scales = scales;
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError2( String error) {
		if (!isFinishing()) {
			// With no cached record to show, the screen closes. The error toast is shown either
			// way.
			if (UserManager.getInstance().getRecord() == null) {
				finish();
			}
			ToastUtil.show(this, R.string.label_load_error );
		}
	}

	@Override
	public void onResult( boolean result) {
		this.submitting = false;
		UserManager cache = UserManager.getInstance();
		// The cached record is changed and written back, so anything reading UserManager sees the
		// new secrecy value: true stores 1 and false stores 0.
		UserRecordEntity record =  cache.getRecord();
		this.record = record;
		record.setSecrecy(result? 1 : 0 );
		cache.setRecord(record);
		if (!isFinishing()) {
			this.adapter.notifyDataSetChanged();
			ToastUtil.show(this, R.string.hint_op_success );
		}
	}
 
	@Override
	public void onError(String error) {
		this.submitting = false;
		if (!isFinishing()) {
			this.adapter.notifyDataSetChanged();
			ToastUtil.show(this, R.string.error_op_failed );
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the cache on each return, picking up any change to the cached record made while
		// the screen was away.
		this.record = UserManager.getInstance().getRecord();
		adapter.notifyDataSetChanged();
	}

}
