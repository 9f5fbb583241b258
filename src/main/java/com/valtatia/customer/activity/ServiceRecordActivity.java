/*
 * Shows service records in three tabs. Each tab has its own fragment created with the numbers 3, 4
 * and 5, plus a button and an underline. selectTab hides the previous tab's fragment, adds the new
 * one on its first visit, and shows it. Both the system back key and the header back button open
 * the main page before finishing.
 */
package com.valtatia.customer.activity;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.valtatia.customer.R;
import com.valtatia.customer.fragment.ServiceRecordFragment;
import com.valtatia.customer.widget.AllHeadView;

public class ServiceRecordActivity extends BaseActivity {
    private Button[] tabButtons;
    private View[] tabLines;
    private ServiceRecordFragment[] fragments;
    private static final int selectedColor = Color.parseColor("#ff7043");
    private static final int normalColor = Color.parseColor("#999999");
    /**
     * A value of -1 means no tab is selected yet, so the first selectTab skips the hide step.
     */
    private int currentTab = -1;

    private void selectTab(int index){
        // Selecting the tab that is already current does nothing.
        if(currentTab != index){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if(currentTab != -1){
                tabButtons[currentTab].setTextColor(normalColor);
                tabLines[currentTab].setVisibility(View.INVISIBLE);
                transaction.hide(fragments[currentTab]);
            }
            currentTab = index;
            tabButtons[currentTab].setTextColor(selectedColor);
            tabLines[currentTab].setVisibility(View.VISIBLE);
            // Fragments are added lazily on first visit and afterwards only shown or hidden, so
            // their views are not rebuilt on each switch.
            if(fragments[currentTab].isAdded())
                transaction.show(fragments[currentTab]);
            else
                transaction.add(R.id.clickAreaContainer, fragments[currentTab]).show(fragments[currentTab]);
            transaction.commit();
        }
    }

    private void exitToMain(){
        // Opens the main page with the arguments 3 and 0, then closes this page.
        MainActivity.start(this, 3, 0);
        finish();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_service_record);
        super.tracked = true;
    }

    @Override
    public void initData() {
        ((AllHeadView)this.findViewById(R.id.serviceRecordHeader)).setContent(getString(R.string.service_record));
        tabButtons = new Button[3];
        tabLines = new View[3];
        fragments = new ServiceRecordFragment[3];
        // Array positions match the button and line order, so tab i always pairs button i, line i
        // and fragment i.
        fragments[0] = ServiceRecordFragment.newInstance(3);
        fragments[1] = ServiceRecordFragment.newInstance(4);
        fragments[2] = ServiceRecordFragment.newInstance(5);

        tabButtons[0] = (Button) findViewById(R.id.btn_tab1);
        tabLines[0] = findViewById(R.id.upLine);
        tabButtons[1] = (Button) findViewById(R.id.btn_tab2);
        tabLines[1] = findViewById(R.id.downLine);
        tabButtons[2] = (Button) findViewById(R.id.btn_tab3);
        tabLines[2] = findViewById(R.id.newLine);

        // All three tab buttons route their clicks to onClickEvent.
        for(Button button : tabButtons)
            button.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        // Tab 0 is selected once the views exist.
        selectTab(0);
    }

    @Override
    public void bindData() {

    }

    @Override
    public void onBackPressed() {
        exitToMain();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.back:
                exitToMain();
                break;
            case R.id.btn_tab1:
                selectTab(0);
                break;
            case R.id.btn_tab2:
                selectTab(1);
                break;
            case R.id.btn_tab3:
                selectTab(2);
                break;
        }
    }
}
