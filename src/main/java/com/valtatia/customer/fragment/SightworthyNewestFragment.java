/*
 * Shows one information item, identified by an id passed through newInstance, with its title, text
 * and image. Once the views exist, onActivityCreated reads the id from the arguments and requests
 * the detail from ConsultApi. onInfoLoaded then fills the views, loads the image through the
 * shared ImageLoaderManager and records a read tag for the item. Errors are shown as a toast
 * unless the fragment is detached.
 */
package com.valtatia.customer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.R;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.InfoEntity;
import com.valtatia.customer.entity.InfoReadTag;
import com.valtatia.customer.remote.ConsultApi;
import com.valtatia.customer.remote.InfoCallback;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.ToastUtil;

@Deprecated
public class SightworthyNewestFragment extends BaseFragment implements InfoCallback {
    private TextView titleView;
    private TextView contentView;
    private ImageView imageView;

    public SightworthyNewestFragment() {
    }

    private ConsultApi presenter;
    private InfoEntity info;
    private long infoId;

    public static SightworthyNewestFragment newInstance(long infoId) {
        SightworthyNewestFragment fragment = new SightworthyNewestFragment();
        // infoId is kept in the arguments Bundle so it survives recreation.
        fragment.infoId = infoId;
        Bundle args = new Bundle();
        args.putLong("infoId", infoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInfoLoaded(InfoEntity data) {
        // The result is stored even when it is null or the fragment is detached, but the views are
        // only touched for a non-null item on an attached fragment.
        info = data;
        if (data == null || isDetached()) {
            return;
        }
        titleView.setText(data.getName());
        contentView.setText(data.getContent());
        ImageLoaderManager helper = ImageLoaderManager.getInstance(getActivity());
        helper.getImageLoader().displayImage(data.getImage(), imageView, helper.getPlainOptions());

        // Marks the item read as soon as its detail is shown.
        InfoReadTag readTag = new InfoReadTag(Integer.valueOf(data.getInfoId()));
        UserManager.getInstance().saveReadTag(readTag);
    }

    @Override
    public void onError(String msg) {
        if (isDetached()) {
            return;
        }
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = ConsultApi.getInstance();
        // The arguments override the field, because a fragment recreated by the system skips
        // newInstance and starts with infoId at 0.
        if (getArguments() != null) {
            infoId = getArguments().getLong("infoId");
        }
        // Runs after onCreateView, so the views this reply fills are already bound.
        presenter.getInformationDetail(infoId, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sightworthy_newest, container, false);
        titleView = (TextView) rootView.findViewById(R.id.title);
        contentView = (TextView) rootView.findViewById(R.id.content);
        imageView = (ImageView) rootView.findViewById(R.id.picture);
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

}
