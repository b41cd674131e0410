/*
 * Pages through the order list for a tab: the SubTab read from the "sub_tab" argument supplies the
 * request URL. A page holds 15 items, and tapping an order opens PayOrderActivity with it.
 */
package com.evravex.app.main.subscription;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiOrderList;
import com.evravex.app.improve.adapter.OrderListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.ui.PayOrderActivity;

import java.lang.reflect.Type;

public class OrderSubFragment extends BaseGeneralRecyclerFragment<ApiOrderList> {
    private SubTab mTab;
    private int mNext;


    @Override
    protected BaseRecyclerAdapter<ApiOrderList> getRecyclerAdapter() {
        return new OrderListAdapter(getActivity(),2,getImgLoader());
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiOrderList>>>(){}.getType();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        // Every request uses this tab's href, so it must be set before the first load.
        mTab = (SubTab) bundle.getSerializable("sub_tab");
    }
    @Override
    protected void requestData() {

        // Refresh restarts at page 1; each later load asks for the next page.
        if (isRefreshing){
            mNext = 1;
        }else {
            mNext++;
        }
        // Page size is fixed at 15.
        SHDaApi.getSubscription(mTab.getHref(),mNext,15,mHandler);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        ApiOrderList item = mAdapter.getItem(position);
        if (item != null) {
            PayOrderActivity.show(mContext,item);
        }
    }
}
