package com.valtatia.customer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valtatia.customer.R;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.QuestionV3Entity;
import com.valtatia.customer.chat.QuestionChatSession;
import com.valtatia.customer.remote.IdCallback;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.util.ListUtils;
import com.valtatia.customer.widget.EmptyStateView;

import java.util.Collections;

/**
 * One tab page. Types 0 and 1 list questions, type 2 lists info entries and type 3 is only the
 * sign-in prompt.
 */
public class MyAskItemFragment extends BaseFragment implements IdCallback {

    private View rootView;
    private ListView listView;
    private QuestionListAdapter questionAdapter;
    private MyAskAdapter infoAdapter;
    private View headerView;
    // 0、1 为问题列表,2 为资讯列表,3 为未登录提示
    int type;
    IndexCallback listener;
    private long lastUpdateTime = System.currentTimeMillis();

    public MyAskItemFragment() {
    }

    public static MyAskItemFragment newInstance(int type) {
        MyAskItemFragment fragment = new MyAskItemFragment();
        // type is kept in the arguments Bundle so it survives recreation.
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sums the unread counts of the loaded items. While the adapter is missing or reports 0 items,
     * the count comes from QuestionChatSession for this type. Shares this fragment's lock with
     * addOrUpdateQuestion.
     */
    public synchronized int getUnreadCount() {
        if (questionAdapter != null && ListUtils.sizeOf(questionAdapter.items) != 0) {
            int count = 0;
            for (QuestionV3Entity question : questionAdapter.items) {
                count += question.getUnreadCount();
            }
            return count;
        }
        return QuestionChatSession.countQuestionsByType(type);
    }

    @Override
    public void onResult(long now) {
        lastUpdateTime = now;
    }

    public synchronized void addOrUpdateQuestion(QuestionV3Entity question) {
        //更新 questionListAdapter
        if (questionAdapter != null && questionAdapter.items != null) {
            // indexOf relies on the entity's equals. A known question is replaced in place rather
            // than added twice.
            int position = questionAdapter.items.indexOf(question);
            if (position > -1) {
                questionAdapter.items.set(position, question);
            } else {
                questionAdapter.items.add(question);
            }
            // The list is re-sorted by the entity's natural ordering after every insert or update.
            Collections.sort(questionAdapter.items);
            questionAdapter.notifyDataSetChanged();
        }
        // 更新角标
        if (listener != null) {
            // The badge update is posted to the application handler rather than run inline.
            UserApplication.getInstance().getHandler().post(new MyAskItemLoadTask(this));
        }
    }

    public void setListener(IndexCallback listener) {
        this.listener = listener;
    }

    /**
     * Nulling the items makes the next onResume or onHiddenChanged reload the list, since both
     * check for null.
     */
    public void clearCache() {
        if (type == 0 || type == 1) {
            if (questionAdapter != null) {
                questionAdapter.items = null;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation. On later calls the existing view is reused and
        // only its data is refreshed.
        if (rootView == null) {
            if (type == 0 || type == 1) {
                rootView = inflater.inflate(R.layout.fragment_query_result, container, false);
                listView = (ListView) rootView.findViewById(R.id.myquestionlist);
                listView.setEmptyView(rootView.findViewById(R.id.empty_view_question));
                questionAdapter = new QuestionListAdapter(this);
                questionAdapter.items = QuestionChatSession.listQuestionsByType(type);
                listView.setAdapter(questionAdapter);
                listView.setOnItemClickListener(questionAdapter);
                // Sets the host's badge once the first list is loaded.
                if (listener != null) {
                    listener.updateBadge(type);
                }
            } else if (type == 2) {
                rootView = inflater.inflate(R.layout.fragment_query_result, container, false);
                listView = (ListView) rootView.findViewById(R.id.myquestionlist);
                listView.setEmptyView(rootView.findViewById(R.id.empty_view_question));
                headerView = inflater.inflate(R.layout.item_sightworthy, null, false);
                // The header is added as non-selectable with no data. It is shown only when the
                // info list is not empty.
                listView.addHeaderView(headerView, null, false);
                headerView.setVisibility(View.GONE);
                infoAdapter = new MyAskAdapter(this);
                infoAdapter.items = UserManager.getInstance().getInfoList();
                if (infoAdapter.getCount() == 0) {
                    headerView.setVisibility(View.GONE);
                } else {
                    headerView.setVisibility(View.VISIBLE);
                }
                listView.setAdapter(infoAdapter);
                listView.setOnItemClickListener(infoAdapter);
            } else if (type == 3) {
                EmptyStateView emptyView = new EmptyStateView(getActivity());
                emptyView.setText(getString(R.string.please_sign_in_first));
                rootView = emptyView;
            }
        } else {
            if (type == 0 || type == 1) {
                questionAdapter.items = QuestionChatSession.listQuestionsByType(type);
                questionAdapter.notifyDataSetChanged();
            } else {
                infoAdapter.items = UserManager.getInstance().getInfoList();
                if (infoAdapter.getCount() == 0) {
                    headerView.setVisibility(View.GONE);
                } else {
                    headerView.setVisibility(View.VISIBLE);
                }
                infoAdapter.notifyDataSetChanged();
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) return;
        if (type == 0 || type == 1) {
            //从没有数据时,更新数据
            if (questionAdapter.items == null) {
                questionAdapter.items = QuestionChatSession.listQuestionsByType(type);
                questionAdapter.notifyDataSetChanged();
            }
        } else if (type == 2) {
            //下次显示时更新,或一定更新
            infoAdapter.items = UserManager.getInstance().getInfoList();
            if (infoAdapter.getCount() == 0) {
                headerView.setVisibility(View.GONE);
            } else {
                headerView.setVisibility(View.VISIBLE);
            }
            infoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is reloaded while logged out (user id -1).
        if (GlobalState.getUserId() != -1) {
            if (type == 0 || type == 1) {
                //从没有数据时,更新数据
                if (questionAdapter.items == null) {
                    questionAdapter.items = QuestionChatSession.listQuestionsByType(type);
                    questionAdapter.notifyDataSetChanged();
                }
            } else if (type == 2) {
                //下次显示时更新,或一定更新
                infoAdapter.items = UserManager.getInstance().getInfoList();
                if (infoAdapter.getCount() == 0) {
                    headerView.setVisibility(View.GONE);
                } else {
                    headerView.setVisibility(View.VISIBLE);
                }
                infoAdapter.notifyDataSetChanged();
            }
        }
    }
}
