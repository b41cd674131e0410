/*
 * Shows the auction list from AuctionApi.list, 10 per page, in a SaleListAdapter. Tapping an item
 * opens AuctionActivity, but only for a signed-in user; anyone else is sent to LoginActivity.
 */
package com.evravex.app.main.subscription;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.AuctionApi;
import com.evravex.app.bean.ApiAuctionList;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.adapter.SaleListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.ui.AuctionActivity;

import java.lang.reflect.Type;

public class SaleSubFragment extends BaseGeneralRecyclerFragment<ApiAuctionList> implements View.OnClickListener {


    private int mNext;

    @Override
    protected BaseRecyclerAdapter<ApiAuctionList> getRecyclerAdapter() {
        return new SaleListAdapter(getActivity(), 2, getImgLoader());
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiAuctionList>>>() {
        }.getType();
    }

    /**
     * mNext is 1 after a refresh and grows by one with each load-more call.
     */
    @Override
    protected void requestData() {
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        AuctionApi.list(mNext, 10, mHandler);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // The login check comes before the item lookup, so a signed-out tap opens the login screen
        // whatever the item is.
        if (AccountHelper.isLogin()) {
            ApiAuctionList auction = mAdapter.getItem(position);
            if (auction != null) {
                AuctionActivity.show(mContext, auction);
            }
        } else {
            LoginActivity.show(mContext);
        }
    }
}
