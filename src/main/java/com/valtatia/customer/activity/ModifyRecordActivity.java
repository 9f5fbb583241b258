/*
 * Edit screen for the user's health record: it lists the record's fields through
 * ModifyRecordAdapter, opens a sex picker or a birth date wheel on demand, and saves the record
 * through UserRecordModel. bindData takes the cached record from UserManager, or a new empty one
 * when nothing is cached. It also creates the adapter that both pickers report to, so neither
 * picker should be opened before bindData. A successful save shows a toast and closes the screen;
 * a failure shows a toast and leaves it open.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.widget.ListView;

import com.valtatia.customer.R;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.UserRecordEntity;
import com.valtatia.customer.picker.DateWheelDialog;
import com.valtatia.customer.picker.PickerDialog;
import com.valtatia.customer.picker.PickerItem;
import com.valtatia.customer.remote.UserRecordListener;
import com.valtatia.customer.remote.UserRecordModel;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

import java.util.ArrayList;
import java.util.Calendar;

public class ModifyRecordActivity extends BaseActivity implements UserRecordListener {
	private AllHeadView headView;
	private ListView listView;

	private PickerDialog sexPicker;
	private DateWheelDialog birthDatePicker;
	private ModifyRecordAdapter adapter;

	private ArrayList<PickerItem> sexOptions;

	/**
	 * The working copy that gets saved. A birth date of -1 and a negative sex both mean not yet
	 * chosen.
	 */
	UserRecordEntity record;
	UserRecordModel recordService;

	private void submitRecord() {
		// Birth date is checked before sex, so only one message shows at a time.
		if (record.getBirthDate() == -1L) {
			ToastUtil.show(this, R.string.hint_choose_user_birth );
		} else if (record.getSex() < 0) {
			ToastUtil.show(this,  R.string.error_input_sex );
		} else {
			this.showLoading(getString(R.string.hint_saving));
			this.recordService.saveUserHealthFiles(GlobalState.getUserId(), this.record, this);
		}
	}

	private void ensureSexPicker(){
      	// Created once and reused, and never created while the activity is finishing.
      	if ( !this.isFinishing() && this.sexPicker == null) {
    		this.sexPicker = new PickerDialog(this);
    		this.sexPicker.setListener(adapter);
		}
	}
	
	final void showSexPicker() {
      	ensureSexPicker();
		// Options 0 and 1 are built only once. Their positions match the sex values, so a stored
		// sex is used directly as the selected index.
		if (this.sexOptions == null) {
			this.sexOptions = new ArrayList<PickerItem>(2);
			this.sexOptions.add(new SexOption( this, 0));
			this.sexOptions.add(new SexOption( this, 1));
		}
       	this.sexPicker.setItems(this.sexOptions);
		// An unset sex (-1) preselects the first option.
		if ( this.record.getSex() == -1){
			this.sexPicker.setSelectedIndex(0);
		}else{
			this.sexPicker.setSelectedIndex( this.record.getSex() );			
		}
		this.sexPicker.show();
	}

	@Override
	public void initLayout() {
		this.setContentView(R.layout.activity_modify_record);
	}

	@Override
	public void initData() {
		this.recordService = UserRecordModel.getInstance();
	}


	@Override
	public void initViews() {
		this.listView = (ListView) findViewById(R.id.lv_modify_record);
		this.headView = (AllHeadView) findViewById(R.id.head_modify_record);
	}

	@Override
	public void bindData() {
		record = UserManager.getInstance().getRecord();
		if (record == null) {
			this.headView.setContent( getString( R.string.hint_record_init ));
			// Nothing is cached, so editing starts from a fresh entity and the header shows the
			// initialisation title.
			record = new UserRecordEntity();
		} else {
			this.headView.setContent(getString(R.string.text_modify_record));
		}
		
		adapter = new ModifyRecordAdapter( this );
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener( adapter );
		this.headView.setRightImage(R.drawable.sucess);
		this.headView.setLeftImage( R.drawable.left );
	} 

	public void showBirthDatePicker() {
		if (  !this.isFinishing() ){
			if (this.birthDatePicker == null) {
				this.birthDatePicker = new DateWheelDialog(this);
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(System.currentTimeMillis());
				// The latest selectable year is the year before the current one, so no date in the
				// current year can be picked.
				this.birthDatePicker.setYearRange(1900, cal.get(Calendar.YEAR) - 1);
				this.birthDatePicker.setValidator( this.adapter );
			}
			try {
				long date = record.getBirthDate();
				// An unset birth date opens the wheel at the current time.
				if (date == -1L) {
					date = System.currentTimeMillis();
				}
				this.birthDatePicker.setDate(date);
			} catch (Exception e) {
				AppLog.error(e);
			}
			this.birthDatePicker.show();
		}
	}

	@Override
	public void onClickEvent( View view ){
		switch (view.getId()) {
		case R.id.btn_head_left:
			finish();
			break;
		case R.id.iv_head_right:
			submitRecord();
			break;
		}
	}

	@Override
	public void onRecordLoaded( UserRecordEntity entity  ) {
		// Called after a save. The loading indicator is hidden even when the activity is already
		// finishing.
		this.hideLoading2();
        if ( !isFinishing() ){
            ToastUtil.show( ModifyRecordActivity.this, R.string.hint_op_success);
            finish();
        }
	}

	@Override
	public void onError(String error) {
		this.hideLoading2();
        if ( !isFinishing() ){
            ToastUtil.show( ModifyRecordActivity.this, R.string.error_op_failed);
        }
	}
}
