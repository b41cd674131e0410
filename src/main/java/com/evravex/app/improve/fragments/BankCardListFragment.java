/*
 * Shows the signed-in user's bank cards as a paged list and opens a card's detail screen when a
 * row is tapped. Responses are decoded as a ResultBean wrapping a PageBean of ApiCardList, and the
 * rows are drawn by CardListAdapter.
 */
package com.evravex.app.improve.fragments;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiCardList;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.adapter.CardListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseRecyclerViewFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.ui.CardInfoActivity;

import java.lang.reflect.Type;

/**
 * 银行卡列表
 */
public class BankCardListFragment extends BaseRecyclerViewFragment<ApiCardList> {
    private int mNext;

    @Override
    protected BaseRecyclerAdapter<ApiCardList> getRecyclerAdapter() {
        return new CardListAdapter(getContext(), 2, getImgLoader());
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiCardList>>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        // A refresh restarts at page 1 and each load-more advances one page, with ten rows per
        // request.
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        // The app token and the user's mobile number are put into the query string to select the
        // account's cards.
        SHDaApi.getSubscription("api/v2/user/cardinfoList?apptoken="+ AccountHelper.getAppToken()+"&phone="+ AccountHelper.getUser().getMobile(), mNext, 10,
                mHandler);
    }
    @Override
    public void onItemClick(int position, long itemId) {
        ApiCardList item=mAdapter.getItem(position);
        // Taps on positions for which the adapter returns no item are ignored.
        if(item!=null)
        {
            CardInfoActivity.show(mContext,item);
        }
    }
}
