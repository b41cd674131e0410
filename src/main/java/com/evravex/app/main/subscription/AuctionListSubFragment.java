/*
 * Shows a paged list of the items in one auction, fetched ten per page from a path that carries
 * the auction id. instantiate writes the auction id and a rate into the fragment arguments, and
 * initBundle reads them back. requestData then pages with mNext, restarting at 1 on refresh. When
 * a user is logged in, tapping an item opens MallActivity with that item and the rate; otherwise
 * the tap opens the login screen.
 */
package com.evravex.app.main.subscription;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiAuction;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.adapter.AuctionListItemAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.ui.MallActivity;

import java.lang.reflect.Type;

/**
 * 拍卖会的拍品列表
 */
public class AuctionListSubFragment extends BaseGeneralRecyclerFragment<ApiAuction> {
    public static final String BUNDLE_KEY_A_ID = "a_id";
    public static final String BUNDLE_KEY_RATE = "rate";
    private int aid;
    private float rate;

    /**
     * Use this factory instead of the constructor, so that aid and rate travel in the argument
     * bundle that initBundle reads, and are still there when the fragment is recreated.
     */
    public static Fragment instantiate(int aid,float rate) {
        AuctionListSubFragment fragment = new AuctionListSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_A_ID,aid);
        bundle.putFloat(BUNDLE_KEY_RATE,rate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        aid = bundle.getInt(BUNDLE_KEY_A_ID);
        // Falls back to 3 when no rate was stored, for example when the fragment was created
        // without instantiate.
        rate = bundle.getFloat(BUNDLE_KEY_RATE,3f);
    }

    @Override
    protected BaseRecyclerAdapter<ApiAuction> getRecyclerAdapter() {
        return new AuctionListItemAdapter(getActivity(), 2, getImgLoader());
    }
    /**
     * Page index of the last request. A refresh resets it to 1 and each load-more adds one, so a
     * refresh followed by two load-mores asks for pages 1, 2 and 3.
     */
    private int mNext;
    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiAuction>>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        // Only aid goes in the query string; the page number and the page size of 10 are passed as
        // separate arguments.
        SHDaApi.getSubscription("api/v2/auction/itemlist?aid="+aid, mNext, 10, mHandler);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        if (AccountHelper.isLogin()) {
            ApiAuction item = mAdapter.getItem(position);
            if (item!=null){
                // Passes the item's own aid rather than the fragment's aid field, together with
                // the rate from the arguments.
                MallActivity.show(getContext(),item.getAid(),item,rate);
            }
        } else {
            LoginActivity.show(mContext);
        }
    }
}
