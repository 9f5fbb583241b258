/*
 * Hosts a FindDocFragment in the layout's container, replacing any fragment already there.
 * initData takes the response in GlobalState.dataRepository and sets the shared field back to
 * null, so it is consumed once.
 */
package com.valtatia.customer.activity;

import android.view.View;

import com.valtatia.customer.R;
import com.valtatia.customer.model.ConsultListResponse;
import com.valtatia.customer.fragment.FindDocFragment;
import com.valtatia.customer.util.GlobalState;

@Deprecated
public class FindConsultActivity extends BaseActivity {

	private FindDocFragment fragment;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_consult);
	}

	@Override
	public void initData() {
		ConsultListResponse response = GlobalState.dataRepository;
		// The shared field is cleared right after it is read, so a later screen can't pick up the
		// same response.
		GlobalState.dataRepository = null;
		fragment = new FindDocFragment();
	}

	@Override
	public void initViews() {
	}

	@Override
	public void bindData() {
		// replace removes any fragment already in the container before adding this one.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	@Override
	public void onClickEvent(View v) {

	}
}
