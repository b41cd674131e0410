/*
 * Lists the auctions in progress for the current user, ten per page, through AuctionApi. The page
 * counter mNext restarts at 1 on refresh and grows by one on each load-more. The base class's
 * mHandler receives the reply, parsed with the type from getType. Tapping an item does nothing.
 */
package com.evravex.app.main.subscription;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.AuctionApi;
import com.evravex.app.bean.ApiAuction;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.adapter.AuctioningAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;

import java.lang.reflect.Type;

/**
 * 拍卖会列表
 */
public class AuctioningSubFragment extends BaseGeneralRecyclerFragment<ApiAuction> {

    @Override
    protected BaseRecyclerAdapter<ApiAuction> getRecyclerAdapter() {
        return new AuctioningAdapter(getActivity(), 2, getImgLoader());
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiAuction>>>() {
        }.getType();
    }
    /**
     * Page index sent with the last request; requestData is the only method that changes it.
     */
    private int mNext;

    @Override
    protected void requestData() {
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        AuctionApi.auctioning(AccountHelper.getUserId(),mNext, 10, mHandler);
    }

    @Override
    public void onItemClick(int position, long itemId) {

    }
}
