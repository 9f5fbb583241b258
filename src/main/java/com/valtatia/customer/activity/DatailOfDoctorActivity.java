/*
 * Shows the consultation held in GlobalState.consultation as a titled list filled by
 * DoctorDetailAdapter, with the consultation's description as a footer row. The consultation comes
 * from shared static state, not from the intent, so it must be set before this screen builds its
 * views. It is cleared only when the activity is really finishing.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.widget.AllHeadView;

public class DatailOfDoctorActivity extends BaseActivity {

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_doctor_detail);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViews() {
		AllHeadView headView = (AllHeadView) findViewById(R.id.headView);
		headView.setContent(getString(R.string.consult_detail_title));
		ListView listView = (ListView) findViewById(R.id.consulListView);
		// The footer is added before setAdapter because older Android versions reject a ListView
		// footer added after an adapter is set.
		TextView footView = (TextView) View.inflate(this, R.layout.foot_item_consult_detail, null);
		footView.setText(GlobalState.consultation.getDescript());
		listView.addFooterView(footView);
		listView.setAdapter(new DoctorDetailAdapter(this, GlobalState.consultation));
	}

	@Override
	public void bindData() {
	}

	@Override
	public void onClickEvent(View v) {
		switch(v.getId()) {
			case R.id.backTv:
				finish();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// On a destroy caused by a configuration change, isFinishing is false and the consultation
		// is kept, so the recreated activity can read it again.
		if (isFinishing()) {
			GlobalState.consultation = null;
		}
		super.onDestroy();
	}

}
