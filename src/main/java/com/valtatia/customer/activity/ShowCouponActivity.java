/*
 * Shows all of the user's coupons in one list fragment, with no selection. bindData places the
 * fragment in its container, fetches coupons for the user's phone with this page as the callback,
 * and shows loading. The callbacks hide the loading indicator, then either fill the fragment or
 * show a toast, skipping that UI work when the page is finishing.
 */
package com.valtatia.customer.activity;

import android.view.View;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.CouponEntity;
import com.valtatia.customer.fragment.CouponListFragment;
import com.valtatia.customer.remote.CouponListCallback;
import com.valtatia.customer.remote.PaymentModel;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

import java.util.ArrayList;

public class ShowCouponActivity extends BaseActivity implements CouponListCallback {
    private CouponListFragment couponFragment;
    private PaymentModel couponManager;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_show_coupon);
    }

    @Override
    public void onCouponError(String error) {
        // The loading indicator is hidden before the finishing check, so it goes away even when
        // the page is closing.
        hideLoading2();
        if(!isFinishing())
        ToastUtil.showToast(this, error);
    }

    @Override
    public void onCouponsLoaded(ArrayList<CouponEntity> coupons) {
        hideLoading2();
        if(!isFinishing())
        couponFragment.setCoupons(coupons);
    }

    @Override
    public void initData() {
        super.tracked = true;
        couponManager = PaymentModel.getInstance();
    }

    @Override
    public void initViews() {
        ((AllHeadView)this.findViewById(R.id.showCouponHeader)).setContent(getString(R.string.select_coupon));
        // No selection listener is set on this fragment, so picking a coupon here returns nothing.
        couponFragment = CouponListFragment.newInstance(false);
    }

    @Override
    public void bindData() {
        // The fragment is placed in the container before the fetch starts, ready for
        // onCouponsLoaded to fill it.
        getSupportFragmentManager().beginTransaction().replace(R.id.showCouponContainer, couponFragment).commit();
        couponManager.fetchCoupons(GlobalState.getUserPhone(), this);
        showLoading(getString(R.string.loading_tip));
    }

    @Override
    public void onClickEvent(View view) {
        switch(view.getId()){
            case R.id.back :
                finish();
                break;
        }
    }
}
