/*
 * Shows points-mall goods in a two-column grid, loaded 10 per page from
 * "api/v2/sell/exchangegoods". Tapping an item opens a detail page built from a SubBean, titled
 * "商品详情", whose body is the item's details.
 */
package com.evravex.app.main.subscription;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiShopList;
import com.evravex.app.improve.adapter.ScoreMallListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.SubBean;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.util.UIHelper;

import java.lang.reflect.Type;

/**
 * 积分商城
 */

public class ScoreMallSubFragment extends BaseGeneralRecyclerFragment<ApiShopList> {


    private int mNext;

    @Override
    protected BaseRecyclerAdapter<ApiShopList> getRecyclerAdapter() {
        return new ScoreMallListAdapter(getActivity(), getImgLoader(), 2);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiShopList>>>() {
        }.getType();
    }

    @Override
    public void initData() {
        super.initData();
        // Set after super.initData, so this grid replaces whatever layout manager the base class
        // had installed.
        GridLayoutManager mgr = new GridLayoutManager(getContext(), 2);
        // The spacing is given in raw pixels, because ItemDecoration offsets are applied as
        // pixels.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(6));
        mRecyclerView.setLayoutManager(mgr);
    }

    @Override
    protected void requestData() {
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        // A refresh requests page 1 and later loads request the next page.
        SHDaApi.getSubscription("api/v2/sell/exchangegoods", mNext, 10, mHandler);
    }

    @Override
    public void onItemClick(int position, long itemId) {

        ApiShopList item = mAdapter.getItem(position);
        if (item != null) {
            SubBean subBean = new SubBean();
            subBean.setTitle("商品详情");
            // The item's details become the body of the detail page.
            subBean.setBody(item.getDetails());
            UIHelper.showAuctionDetail(mContext, subBean);
        }
    }

    /**
     * Sets mSpace pixels on the left, right and bottom of every cell; only adapter position 0 also
     * gets space on top.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;

            // Add top margin only for the first item
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }
    }
}
