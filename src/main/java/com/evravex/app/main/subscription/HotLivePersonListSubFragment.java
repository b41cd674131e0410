/*
 * Shows personal live streams in a two-column staggered grid, loading ten per page from LiveApi
 * with HotLivePersonBigListAdapter. initData installs the grid after the base setup. requestData
 * keeps the page number in mNext and clears the adapter on refresh, so old cards do not stay above
 * the new first page. A tap opens StartLiveActivity for that stream when a user is logged in;
 * otherwise it opens the login screen.
 */
package com.evravex.app.main.subscription;

import android.support.v7.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.bean.ApiPersonLive;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.adapter.HotLivePersonBigListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.ui.StartLiveActivity;

import java.lang.reflect.Type;

/**
 * 热门 个人直播
 */
public class HotLivePersonListSubFragment extends BaseGeneralRecyclerFragment<ApiPersonLive> {
    @Override
    protected BaseRecyclerAdapter<ApiPersonLive> getRecyclerAdapter() {
        return new HotLivePersonBigListAdapter(getActivity(), 2, Glide.with(this));
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiPersonLive>>>() {
        }.getType();
    }

    @Override
    public void initData() {
        super.initData();
        // Two vertical columns whose cards may differ in height.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * Starts at 1; a refresh sets it back to 1 and each load-more adds one.
     */
    int mNext = 1;

    @Override
    protected void requestData() {
        if (isRefreshing) {
            mNext = 1;
            // Clearing here empties the grid at once, before the new first page arrives.
            mAdapter.clear();
        } else {
            mNext++;
        }
        // Guests are sent as uid 0; for a logged-in user the long id is narrowed to int for the
        // API.
        int uid = 0;
        if (AccountHelper.isLogin()) {
            uid = (int) AccountHelper.getUserId();
        }
        LiveApi.personlivelist(uid, mNext, 10, mHandler);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // Login is checked only after a non-null item is found, so tapping a position with no item
        // does nothing.
        ApiPersonLive item = (ApiPersonLive) mAdapter.getItem(position);
        if (item != null) {
            if (AccountHelper.isLogin()) {
                StartLiveActivity.show(mContext, item);
            } else {
                LoginActivity.show(mContext);
            }
        }
    }
}
