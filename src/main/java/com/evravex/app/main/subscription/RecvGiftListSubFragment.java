/*
 * Lists the gifts received by the signed-in user. Each page requests
 * "api/v2/personlive/getgifts?uid=" with AccountHelper.getUserId(), 10 per page, and the rows go
 * through the base class handler into a RecvGiftListAdapter.
 */
package com.evravex.app.main.subscription;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiRecvGiftList;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.adapter.RecvGiftListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;

import java.lang.reflect.Type;

public class RecvGiftListSubFragment extends BaseGeneralRecyclerFragment<ApiRecvGiftList> {


    private int mNext;

    @Override
    protected BaseRecyclerAdapter<ApiRecvGiftList> getRecyclerAdapter() {
        return new RecvGiftListAdapter(getActivity(), 2, getImgLoader());
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiRecvGiftList>>>() {
        }.getType();
    }

    /**
     * A refresh asks for page 1 and each later load asks for the next one; the user id is read
     * again on every request.
     */
    @Override
    protected void requestData() {
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        SHDaApi.getSubscription("api/v2/personlive/getgifts?uid=" + AccountHelper.getUserId(), mNext, 10, mHandler);
    }
}
