/*
 * Lets the user pick a coupon for one product and returns its amount and detail id to the caller.
 * Coupons fetched for the user's phone are split into two lists, depending on whether the product
 * id appears in each coupon's comma-separated product ids. Each list goes to one of two fragments
 * switched by tab buttons. Only the usable-tab fragment has this page as its selection listener,
 * so picking there sets RESULT_OK and finishes. Otherwise the result stays RESULT_CANCELED.
 */
package com.valtatia.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.valtatia.customer.R;
import com.valtatia.customer.entity.CouponEntity;
import com.valtatia.customer.fragment.CouponListFragment;
import com.valtatia.customer.fragment.OnCouponSelectedListener;
import com.valtatia.customer.remote.CouponListCallback;
import com.valtatia.customer.remote.PaymentModel;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.widget.AllHeadView;

import java.util.ArrayList;

public class SelectCouponActivity extends BaseActivity implements CouponListCallback, OnCouponSelectedListener {
    private Button[] tabButtons;
    private CouponListFragment[] fragments;
    private int normalColor = Color.parseColor("#333333");
    private int selectedColor = Color.parseColor("#ff7043");
    private PaymentModel couponManager;
    private int productId;

    /**
     * Puts the product id in the intent; initData reads it back with a default of 0.
     */
    public static Intent createIntent(Activity context, int productId){
        Intent intent = new Intent(context, SelectCouponActivity.class);
        intent.putExtra("productId", productId);
        return intent;
    }

    /**
     * Highlights only the chosen tab and makes it unclickable. Its fragment is added on first use
     * and shown, while the other fragments are hidden if already added, all within one
     * transaction.
     */
    private void selectTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabButtons.length; i++) {
            if(index == i){
                tabButtons[i].setTextColor(selectedColor);
                tabButtons[i].setClickable(false);
                if(fragments[i].isAdded())
                    ft.show(fragments[i]);
                else
                    ft.add(R.id.container, fragments[i]).show(fragments[i]);
            }else {
                tabButtons[i].setTextColor(normalColor);
                tabButtons[i].setClickable(true);
                if(fragments[i].isAdded())
                    ft.hide(fragments[i]);
            }
        }
        ft.commit();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_select_coupon);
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
        if(isFinishing())
            return;
        ArrayList<CouponEntity> canUse = new ArrayList<>();
        ArrayList<CouponEntity> canNotUse = new ArrayList<>();
        boolean flag;
        String[] nums;
        for(CouponEntity entity : coupons){
            // Product ids arrive as one comma-separated string. For example, "12,15" with product
            // 15 matches on the second entry, and the coupon counts as usable. An entry that is
            // not a plain integer makes Integer.valueOf throw.
            nums = entity.getProductIds().split(",");
            Integer productId;
            flag = false;
            for(String id : nums) {
                productId = Integer.valueOf(id);
                // The boxed value is unboxed for the comparison with the int field, so the ids are
                // compared numerically.
                if (productId == this.productId) {
                    canUse.add(entity);
                    flag = true;
                    // Stops at the first match, so a coupon listing the product twice is added
                    // only once.
                    break;
                }
            }
            if(!flag)
                canNotUse.add(entity);
        }
        // Tab labels show the size of each list through format strings.
        tabButtons[0].setText(String.format(getString(R.string.usableCoupon), canUse.size()));
        tabButtons[1].setText(String.format(getString(R.string.unUsableCoupon), canNotUse.size()));
        fragments[0].setCoupons(canUse);
        fragments[1].setCoupons(canNotUse);
    }

    @Override
    public void initData() {
        super.tracked = true;
        // The result defaults to canceled, so leaving without a pick reports no coupon.
        setResult(RESULT_CANCELED);
        couponManager = PaymentModel.getInstance();
        productId = getIntent().getIntExtra("productId", 0);
    }

    @Override
    public void initViews() {
        ((AllHeadView)this.findViewById(R.id.selectCouponHeader)).setContent(getString(R.string.select_coupon));
        fragments = new CouponListFragment[2];
        tabButtons = new Button[2];
        tabButtons[0] = (Button) findViewById(R.id.btn_canUse);
        tabButtons[1] = (Button) findViewById(R.id.btn_canNotUse);
        fragments[0] = CouponListFragment.newInstance(false);
        fragments[1] = CouponListFragment.newInstance(true);

        tabButtons[0].setOnClickListener(this);
        tabButtons[1].setOnClickListener(this);
        // Shows the first tab, then fetches the coupons with a loading indicator; the callbacks
        // fill both fragments.
        selectTab(0);
        couponManager.fetchCoupons(GlobalState.getUserPhone(), this);
        showLoading(getString(R.string.loading_tip));
        // Only the usable list gets the listener, so coupons in the other tab cannot be returned.
        fragments[0].setListener(this);
    }

    @Override
    public void bindData() {

    }

    @Override
    public void onCouponSelected(CouponEntity entity) {
        // The caller reads the result from the "amount" and "detailid" extras.
        Intent data = new Intent();
        data.putExtra("amount", entity.getAmount());
        data.putExtra("detailid", entity.getDetailId());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.btn_canUse:
                selectTab(0);
                break;
            case R.id.btn_canNotUse:
                selectTab(1);
                break;
        }
    }
}
