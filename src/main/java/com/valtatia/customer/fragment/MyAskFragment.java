package com.valtatia.customer.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valtatia.customer.R;
import com.valtatia.customer.application.SessionListener;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.entity.QuestionV3Entity;
import com.valtatia.customer.chat.QuestionChangeListener;
import com.valtatia.customer.chat.QuestionChatSession;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.widget.AllHeadView;

/**
 * Host for the three "my ask" tabs. Each tab is a MyAskItemFragment of the same index, and a
 * type-3 item fragment stands in as the sign-in prompt while logged out. The tab arrays are built
 * in onAttach, so onCreateView relies on onAttach having run first.
 */
public class MyAskFragment extends BaseFragment implements View.OnClickListener, SessionListener, IndexCallback, QuestionChangeListener {

    private LinearLayout tabLayout;
    private View divider;
    private View[] tabIndicators;
    private Button[] tabButtons;
    private int selectedColor = Color.parseColor("#ff7043");
    private int normalColor = Color.parseColor("#999999");
    private MyAskItemFragment[] itemFragments;
    private MyAskItemFragment emptyFragment;
    /**
     * -1 means no tab is shown, e.g. while logged out. selectTab then resets every button instead
     * of only the previous one.
     */
    private int currentTab = -1;
    /**
     * Holds a tab requested through showTab before the fragment was added. onCreateView applies
     * it.
     */
    private int pendingTab = -1;

    public MyAskFragment() {
    }

    /**
     * @return 若已登录,返回true
     */
    private boolean applyLoginState(int index) {
        if (GlobalState.getUserId() != -1) {
            tabLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            if (emptyFragment != null && emptyFragment.isAdded()) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(emptyFragment);
                ft.commit();
                emptyFragment = null;
            } else {
                // A currentTab of -1 (nothing selected yet) falls back to the first tab.
                if (index == -1) {
                    selectTab(0);
                } else {
                    selectTab(index);
                }
            }
            return true;
        } else {
            // The prompt is built only once per logged-out period. Repeated calls only hide the
            // tab bar again.
            if (emptyFragment == null) {
                // 未登录提示页
                emptyFragment = MyAskItemFragment.newInstance(3);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // Any tab fragment already added is hidden so that only the prompt shows in the
                // shared container.
                for (MyAskItemFragment fragment : itemFragments) {
                    if (fragment.isAdded()) {
                        ft.hide(fragment);
                    }
                }
                if (!emptyFragment.isAdded()) {
                    ft.add(R.id.container_myask,emptyFragment);
                }
                ft.show(emptyFragment);
                ft.commit();
            }
            tabLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            // Forgets the selection so the next login starts from a full button reset.
            currentTab = -1;
            return false;
        }
    }

    /**
     * Selecting the current tab does nothing. The selected button is made unclickable, so tapping
     * it again fires no click.
     */
    private void selectTab(int newTabIndex) {
        if (newTabIndex == currentTab) {
            return;
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (currentTab != -1) {
            tabButtons[currentTab].setClickable(true);
            tabButtons[currentTab].setTextColor(normalColor);
            tabIndicators[currentTab].setVisibility(View.INVISIBLE);
            ft.hide(itemFragments[currentTab]);
        } else {
            for (int i = 0; i < tabButtons.length; i++) {
                tabButtons[i].setClickable(true);
                tabButtons[i].setTextColor(normalColor);
                tabIndicators[i].setVisibility(View.INVISIBLE);
            }
        }
        tabButtons[newTabIndex].setTextColor(selectedColor);
        tabButtons[newTabIndex].setClickable(false);
        tabIndicators[newTabIndex].setVisibility(View.VISIBLE);
        // A tab fragment is added on its first selection only. After that it is only shown or
        // hidden, which keeps its view and list.
        if (!itemFragments[newTabIndex].isAdded()) {
            ft.add(R.id.container_myask, itemFragments[newTabIndex]);
        }
        ft.show(itemFragments[newTabIndex]);
        ft.commit();
        currentTab = newTabIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_ask, null);
        AllHeadView headView = (AllHeadView) rootView.findViewById(R.id.myaskhead);
        headView.hideLeftButton();
        headView.setContent(getString(R.string.tab_ask));

        tabLayout = (LinearLayout) rootView.findViewById(R.id.tab_myask);
        divider = rootView.findViewById(R.id.divider_tab_myask);
        tabIndicators[0] = rootView.findViewById(R.id.indicator_tab_myask0);
        tabIndicators[1] = rootView.findViewById(R.id.indicator_tab_myask1);
        tabIndicators[2] = rootView.findViewById(R.id.indicator_tab_myask2);

        tabButtons[0] = (Button) rootView.findViewById(R.id.btn_tab_myask0);
        tabButtons[1] = (Button) rootView.findViewById(R.id.btn_tab_myask1);
        tabButtons[2] = (Button) rootView.findViewById(R.id.btn_tab_myask2);
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setOnClickListener(this);
            itemFragments[i].setListener(this);
        }

        // pendingTab is used when showTab came before the view existed. Otherwise tab 0 opens.
        if (pendingTab != -1) {
            applyLoginState(pendingTab);
        } else {
            applyLoginState(0);
        }

        // Both registrations are undone in onDetach.
        UserApplication.getInstance().addSessionListener(this);
        QuestionChatSession.addQuestionListener(this);
        return rootView;
    }

    @Override
    public void onLogout() {
        for (MyAskItemFragment fragment : itemFragments) {
            fragment.clearCache();
        }
    }

    /**
     * Before attachment there is no view to update, so the request is kept for onCreateView.
     */
    public void showTab(int tabIndex) {
        if (isAdded()) {
            applyLoginState(tabIndex);
        } else {
            pendingTab = tabIndex;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        for (int i = 0; i < tabButtons.length; i++) {
            itemFragments[i].setListener(null);
        }
        QuestionChatSession.removeQuestionListener(this);
        UserApplication.getInstance().removeSessionListener(this);
    }

    @Override
    public void onQuestionChanged(QuestionV3Entity question) {
        if (isActivityGone()) return;
        itemFragments[getTabIndex(question)].addOrUpdateQuestion(question);
    }

    /**
     * Question types 0, 4, 5 and 6 go to tab 0, and types 1 and 7 go to tab 1. Any other type
     * gives -1. Tab 2 never receives questions.
     */
    public int getTabIndex(QuestionV3Entity question) {
        switch (question.getQuestionType()) {
            case 0:
            case 4:
            case 5:
            case 6:
                return 0;
            case 1:
            case 7:
                return 1;
            default:
                break;
        }
        return -1;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        itemFragments = new MyAskItemFragment[3];
        tabIndicators = new View[3];
        tabButtons = new Button[3];
        for (int i = 0; i < itemFragments.length; i++) {
            itemFragments[i] = MyAskItemFragment.newInstance(i);
        }
    }

    @Override
    public void updateBadge(int tabIndex) {
        if (isActivityGone()) return;
        // A small badge appears on the button's right side while that tab has unread items, and is
        // cleared otherwise.
        final Button btn = tabButtons[tabIndex];
        if (itemFragments[tabIndex].getUnreadCount() > 0) {
            btn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.badge_small), null);
        } else {
            btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tab_myask0:
                selectTab(0);
                break;
            case R.id.btn_tab_myask1:
                selectTab(1);
                break;
            case R.id.btn_tab_myask2:
                selectTab(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reads isHidden() rather than the argument. Work is done only when becoming visible.
        if (isHidden())
            return;
        // Badges are refreshed only for tabs 0 and 1, and only when logged in. Tab 2 has no unread
        // count.
        if (applyLoginState(currentTab)) {
            updateBadge(0);
            updateBadge(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (applyLoginState(currentTab)) {
            updateBadge(0);
            updateBadge(1);
        }

    }
}
