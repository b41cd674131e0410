/*
 * Lists points-mall activity records for the logged-in user, ten per page, through SHDaApi.
 * requestData builds a query that carries the app token and the user's mobile number. It pages
 * with mNext, which restarts at 1 on refresh. No item-click handler is overridden here.
 */
package com.evravex.app.main.subscription;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiIntegralList;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.adapter.IntegralListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;

import java.lang.reflect.Type;

/**
 * 积分商城/积分商城明细
 */
public class IntegralListSubFragment extends BaseGeneralRecyclerFragment<ApiIntegralList> {

    @Override
    protected BaseRecyclerAdapter<ApiIntegralList> getRecyclerAdapter() {
        return new IntegralListAdapter(getActivity(), 2);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiIntegralList>>>() {
        }.getType();
    }

    private int mNext;

    @Override
    protected void requestData() {
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        // Calls getMobile on AccountHelper.getUser() directly, so a logged-in user must be present
        // before any request.
        SHDaApi.getSubscription("api/v2/user/getPlayactivities?apptoken=" + AccountHelper.getAppToken()+"&phone="+AccountHelper.getUser().getMobile(), mNext, 10, mHandler);
    }
}
