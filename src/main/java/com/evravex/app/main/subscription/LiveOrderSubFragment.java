/*
 * Lists live-stream orders for one tab, fifteen per page. initBundle reads a SubTab from the
 * sub_tab argument, and requestData uses the tab's href as the request path. Paging uses mNext,
 * which restarts at 1 on refresh.
 */
package com.evravex.app.main.subscription;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiShopOrderList;
import com.evravex.app.improve.adapter.LiveOrderListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;

import java.lang.reflect.Type;

/**
 * 直播订单
 */
public class LiveOrderSubFragment extends BaseGeneralRecyclerFragment<ApiShopOrderList> {

    @Override
    protected BaseRecyclerAdapter<ApiShopOrderList> getRecyclerAdapter() {
        return new LiveOrderListAdapter(getActivity(), 2, getImgLoader());
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiShopOrderList>>>() {
        }.getType();
    }

    private SubTab mTab;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The arguments must hold a SubTab under sub_tab, because requestData reads mTab.getHref()
        // on every request.
        mTab = (SubTab) bundle.getSerializable("sub_tab");
    }

    private int mNext;

    @Override
    protected void requestData() {
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        // Fifteen per page, while the other lists here ask for ten.
        SHDaApi.getSubscription(mTab.getHref(), mNext, 15, mHandler);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        ApiShopOrderList item = mAdapter.getItem(position);
    }
}
