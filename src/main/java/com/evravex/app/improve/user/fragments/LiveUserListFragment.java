/*
 * Hosts a MiLiveUserListFragment in the fl_userlist container, passes it the live id from this
 * fragment's arguments, and forwards the user list, the listener and refresh requests to it.
 * instantiate must be used to create this fragment so that initBundle finds the live id. The child
 * is created or found in onStart. Until then, setMiLiveUserListener only stores the listener, and
 * onStart applies it once the child exists.
 */
package com.evravex.app.improve.user.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evravex.app.R;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.fragments.MiLiveUserListFragment;
import com.evravex.app.improve.im.MIMsg;

import java.util.List;

public class LiveUserListFragment extends BaseFragment {

    private static final String BUNDLE_KEY_LIVE_ID = "liveid";

    private MiLiveUserListFragment fragment;

    private List<MIMsg> mList;

    private MiLiveUserListFragment.MiLiveUserListener mMiLiveUserListener;

    private int liveId;

    public static LiveUserListFragment instantiate(int liveId) {
        LiveUserListFragment fragment = new LiveUserListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_LIVE_ID, liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing key gives 0, which is passed on as the live id.
        liveId = bundle.getInt(BUNDLE_KEY_LIVE_ID, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_userlist;
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentManager manager = getChildFragmentManager();
        // After the activity is recreated, the FragmentManager may already hold the child in the
        // container. Looking it up first prevents adding a second copy.
        if(fragment == null) {
            fragment = (MiLiveUserListFragment) manager.findFragmentById(R.id.fl_userlist);
        }
        if(fragment == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            fragment = MiLiveUserListFragment.instantiate(liveId);
            transaction.add(R.id.fl_userlist, fragment);
            // commit runs later, but fragment is already assigned, so addAll, refresh and the
            // listener reach the child at once.
            transaction.commit();
        }
        if(mMiLiveUserListener != null) {
            fragment.setMiLiveUserListener(mMiLiveUserListener);
        }
    }

    /**
     * The list reaches the child only if onStart has already created or found it.
     */
    public void addAll(List<MIMsg> list) {
        mList = list;
        if(fragment != null) {
            fragment.addAll(list);
        }
    }

    public void setMiLiveUserListener(MiLiveUserListFragment.MiLiveUserListener listener) {
        mMiLiveUserListener = listener;
        if(fragment != null) {
            fragment.setMiLiveUserListener(listener);
        }
    }

    /**
     * Does nothing before onStart has set up the child.
     */
    public void refresh() {
        if(fragment != null) {
            fragment.onRefreshing();
        }
    }

}
