/*
 * Displays the list for one info id by mounting SightworthyNewestFragment with the id taken from
 * the launch intent's "infoId" extra. start writes the extra and initData reads it back with -1 as
 * the default. initViews needs that value, so initData has to have run first.
 */
package com.valtatia.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valtatia.customer.R;
import com.valtatia.customer.fragment.SightworthyNewestFragment;
import com.valtatia.customer.widget.AllHeadView;

@Deprecated
public class SightworthyHistoryActivity extends BaseActivity {

	private long infoId;

	/**
	 * 启动入口
	 */
	public static void start(Context context, long infoId) {
		Intent intent = new Intent(context, SightworthyHistoryActivity.class);
		intent.putExtra("infoId", infoId);
		context.startActivity(intent);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_sightworthy_history);
	}

	@Override
	public void initData() {
		infoId = getIntent().getLongExtra("infoId", -1L);

		tracked = true;
	}

	@Override
	public void initViews() {
		((AllHeadView) findViewById(R.id.sightworthy_history_head_view)).setContent(getString(R.string.title_activity_sightworthy_history));

		// 挂载历史数据展示的Fragment
		SightworthyNewestFragment fragment = SightworthyNewestFragment.newInstance(infoId);

		// Uses replace rather than add, so whatever R.id.content held is swapped out for this
		// fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
	}

	@Override
	public void bindData() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.head_back:
			finish();
			break;
		}
	}

}
