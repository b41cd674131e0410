/*
 * Shows a two-column staggered grid of ApiLiveNotice items, fetched ten per page for the SubTab
 * handed in through the fragment arguments. newInstance stores the tab, initBundle reads it back
 * into mTab, and requestData sends the tab's href and the current page number, with mHandler
 * receiving the response. After each load, onComplete passes the adapter's item count to an
 * optional listener. Tapping an item only sends a logged-out user to the login screen.
 */
package com.evravex.app.main.subscription;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiLiveNotice;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.adapter.HotLivePersonNoticeBigListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;

import java.lang.reflect.Type;

/**
 * 名人预告页面
 */

public class LivePersonNoticeSubFragment extends BaseGeneralRecyclerFragment<ApiLiveNotice> {

    public static LivePersonNoticeSubFragment newInstance(Context context, SubTab subTab) {
        LivePersonNoticeSubFragment fragment = new LivePersonNoticeSubFragment();

        Bundle bundle = new Bundle();
        // Stored under "sub_tab", the same key initBundle reads back.
        bundle.putSerializable("sub_tab", subTab);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter<ApiLiveNotice> getRecyclerAdapter() {
        return new HotLivePersonNoticeBigListAdapter(getActivity(), 2,Glide.with(this));
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, so the response can be
        // parsed as ResultBean<PageBean<ApiLiveNotice>>.
        return new TypeToken<ResultBean<PageBean<ApiLiveNotice>>>() {
        }.getType();
    }

    private SubTab mTab;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        if (bundle != null) {
            mTab = (SubTab) bundle
                    .getSerializable("sub_tab");

        }
    }
    /**
     * Page counter starting at 1. A refresh starts it again at 1; each requestData call asks for
     * this page and then moves on to the next.
     */
    int mNext = 1 ;
    @Override
    public void requestData() {
        if (isRefreshing) {
            mNext = 1;
        }
        int uid = 0 ;
        if(AccountHelper.isLogin()){
            uid = (int) AccountHelper.getUserId();
        }
        // Page 1 clears the adapter, so a refresh replaces the list instead of appending to it.
        // For example, after a refresh mNext is 1: the list is cleared, page 1 is requested, and
        // mNext becomes 2. The next load asks for page 2 and keeps the existing items.
        if(mNext<2){
            mAdapter.clear();
        }
        // mTab must already be set from the arguments by the time this runs.
        SHDaApi.getSubscription( mTab.getHref(), mNext, 10, mHandler);
        mNext++;
    }

    @Override
    public void initData() {
        super.initData();
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onItemClick(int position, long itemId) {
        ApiLiveNotice data = mAdapter.getItem(position);
        if(data != null){
            // A logged-in user's tap has no effect here.
            if (!AccountHelper.isLogin()){
                LoginActivity.show(mContext);
            }
        }
    }
    private LoadCompleteListener mLoadCompleteListener;

    @Override
    protected void onComplete() {
        super.onComplete();
        if(mLoadCompleteListener != null){
            // The count covers every item in the adapter across all loaded pages, not only the
            // latest page.
            mLoadCompleteListener.onChangeEvent(mAdapter.getCount());
        }
    }

    public void setLoadCompleteListener(LoadCompleteListener listener){
        this.mLoadCompleteListener = listener;
    }
    public interface LoadCompleteListener {
        public void onChangeEvent(int count);
    }
}
