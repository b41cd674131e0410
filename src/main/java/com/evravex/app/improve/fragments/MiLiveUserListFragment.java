/*
 * Shows the users of one live room in a transparent recycler list. Its content comes from
 * LiveApi.roomUsers on each refresh rather than from the base class's requestData. Callers can
 * also push users in with addItem or addAll, and receive item taps through MiLiveUserListener.
 */
package com.evravex.app.improve.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.improve.adapter.MiLiveUserListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseRecyclerViewFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.im.MIMsg;

import java.lang.reflect.Type;
import java.util.List;

public class MiLiveUserListFragment extends BaseRecyclerViewFragment<MIMsg> {

    private static final String BUNDLE_KEY_LIVE_ID = "liveid";
    private int liveId;
    private MiLiveUserListener mMiLiveUserListener;

    /**
     * The room id travels in the fragment arguments, so it survives re-creation and is read back
     * in initBundle.
     */
    public static MiLiveUserListFragment instantiate(int liveId) {
        MiLiveUserListFragment fragment = new MiLiveUserListFragment();
        Bundle b = new Bundle();
        b.putInt(BUNDLE_KEY_LIVE_ID, liveId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing id falls back to 0, which is then passed to LiveApi.roomUsers as is.
        liveId = bundle.getInt(BUNDLE_KEY_LIVE_ID, 0);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Both the list container and the refresh layout are cleared to transparent so the view
        // behind the fragment shows through.
        root.findViewById(R.id.layout_list_container).setBackgroundColor(Color.TRANSPARENT);
        mRefreshLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Left empty so the base class triggers no load of its own; onRefreshing is the only place
     * that requests users.
     */
    @Override
    protected void requestData() {
        // do nothing
    }

    @Override
    public void onRefreshing() {
        // request data
        mAdapter.clear();
        LiveApi.roomUsers(liveId, mHandler);
    }

    @Override
    protected BaseRecyclerAdapter<MIMsg> getRecyclerAdapter() {
        return new MiLiveUserListAdapter(getContext(), 0, Glide.with(this));
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<MIMsg>>>() {
        }.getType();
    }

    public void addItem(MIMsg item) {
        mAdapter.addItem(item);
    }

    public void addAll(List<MIMsg> item) {
        mAdapter.addAll(item);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        MIMsg item = mAdapter.getItem(position);
        // getItem can return null, and the tap is then ignored.
        if (item == null) return;
        // The listener is optional; without one, taps do nothing.
        if (mMiLiveUserListener != null)
            mMiLiveUserListener.onClickEvent(item);
    }

    public void setMiLiveUserListener(MiLiveUserListener miLiveUserListener) {
        this.mMiLiveUserListener = miLiveUserListener;
    }

    public interface MiLiveUserListener {
        void onClickEvent(MIMsg item);
    }
}
