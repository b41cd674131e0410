/*
 * Shows the signed-in user's address list as a paged recycler list, decoding each response as a
 * ResultBean that wraps a PageBean of ApiAddrList.
 */
package com.evravex.app.improve.fragments;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiAddrList;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.adapter.AddrListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseRecyclerViewFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;

import java.lang.reflect.Type;

/**
 * 通讯录(地址簿)列表
 */
public class AddrListFragment extends BaseRecyclerViewFragment<ApiAddrList> {

    private int mNext;
    @Override
    protected BaseRecyclerAdapter<ApiAddrList> getRecyclerAdapter() {
        return new AddrListAdapter(getContext(), 2, getImgLoader());
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiAddrList>>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        // A refresh restarts at page 1 and each load-more asks for the next page, so a refresh
        // followed by two loads requests pages 1, 2 and 3, ten rows each.
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        // The user id goes into the query string, while the page number and page size are passed
        // as separate arguments; the response reaches the base class through mHandler.
        SHDaApi.getSubscription("api/v2/user/addresslist?uid=" + AccountHelper.getUserId(), mNext, 10, mHandler);
    }
}
