/*
 * Shows the price ranking for one auction item, identified by aid and awiid, loaded 10 per page
 * from "api/v2/auction/pricelist". The host can also push a single new entry with addNew, replace
 * the whole list with addAll, empty it with clear, or switch to another item with refresh. After
 * loads and addAll, the top entry's price is reported through the OnChangPrice callback.
 * instantiate keeps that callback in a static field, so every instance reports to the one passed
 * most recently.
 */
package com.evravex.app.main.subscription;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiPriceList;
import com.evravex.app.improve.adapter.PriceTopListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.fragments.AuctionFragment;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 竞拍榜
 */

public class PriceTopListSubFragment extends BaseGeneralRecyclerFragment<ApiPriceList> {


    private int aid;
    private int awiid;
    private int mNext;
    private static final String BUNDLE_KEY_A_ID = "a_id";
    private static final String BUNDLE_KEY_AWI_ID = "awi_id";
    /**
     * Static, so it is shared by all instances; each instantiate call replaces it.
     */
    private static AuctionFragment.OnChangPrice mOnChangPrice;
    /**
     * Top entry from the last load that had rows; refresh clears it when the auction item changes.
     */
    private ApiPriceList mItem;

    public static PriceTopListSubFragment instantiate(int aid, int awiid, AuctionFragment.OnChangPrice changPrice) {
        PriceTopListSubFragment fragment = new PriceTopListSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_A_ID, aid);
        bundle.putInt(BUNDLE_KEY_AWI_ID, awiid);
        mOnChangPrice = changPrice;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        aid = bundle.getInt(BUNDLE_KEY_A_ID, 0);
        awiid = bundle.getInt(BUNDLE_KEY_AWI_ID, 0);
    }

    @Override
    protected BaseRecyclerAdapter<ApiPriceList> getRecyclerAdapter() {
        return new PriceTopListAdapter(getActivity(), 2, getImgLoader());
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiPriceList>>>() {
        }.getType();
    }

    /**
     * A refresh restarts at page 1 and later loads count up from there, using the current aid and
     * awiid.
     */
    @Override
    protected void requestData() {
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        SHDaApi.getSubscription("api/v2/auction/pricelist?aid=" + aid + "&awiid=" + awiid, mNext, 10, mHandler);
    }

    public void addNew(ApiPriceList item) {
        // The new entry goes to the top. The row that was on top moves to position 1 and is
        // redrawn, then the list scrolls up to show the new entry.
        mAdapter.addItem(0, item);
        mAdapter.updateItem(1);
        mRecyclerView.scrollToPosition(0);

    }

    public void addAll(List<ApiPriceList> items) {
        // A null or empty list is ignored, so the current rows stay in place.
        if (items != null && items.size() > 0) {
            mAdapter.clear();
            mAdapter.addAll(items);
            // The first item is taken as the top price and reported right away.
            mOnChangPrice.OnChangPrice(items.get(0).getPrice());
        }
    }

    public void clear() {
        mAdapter.clear();
    }

    public void refresh(int aid, int awiid) {
        this.aid = aid;
        this.awiid = awiid;
        // Forgets the previous item's top entry, so its price is not reported for the new item.
        mItem = null;
        onRefreshing();
    }

    public List<ApiPriceList> getItems() {
        return mAdapter.getItems();
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        // mItem keeps the last top entry of the current auction item, so a load that leaves the
        // list empty reports its previous top price again.
        if (mAdapter.getItemCount() > 0) {
            mItem = mAdapter.getItem(0);
        }
        // Nothing is reported until some load of this item has had at least one row.
        if (mItem != null) {
            mOnChangPrice.OnChangPrice(mItem.getPrice());
        }
    }
}
