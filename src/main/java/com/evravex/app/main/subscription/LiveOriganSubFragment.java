/*
 * Supplies the adapter, the reply type and the page requests that the base recycler fragment works
 * with. Pages of ten items come from the href of the SubTab passed under "sub_tab".
 */
package com.evravex.app.main.subscription;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiOriganList;
import com.evravex.app.improve.adapter.LiveOriganListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;

import java.lang.reflect.Type;

/**
 * 正在直播的主办方：列表地址是标签的 href
 */
public class LiveOriganSubFragment extends BaseGeneralRecyclerFragment<ApiOriganList> {

    private SubTab mTab;
    /**
     * The last page number requested. It starts at 0, so a first load that is not a refresh asks
     * for page 1.
     */
    private int mNext;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mTab = (SubTab) bundle.getSerializable("sub_tab");
    }

    @Override
    protected BaseRecyclerAdapter<ApiOriganList> getRecyclerAdapter() {
        return new LiveOriganListAdapter(getActivity(), 2, getImgLoader());
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiOriganList>>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        // A refresh restarts at page 1 and any other load takes the next page; for example, a
        // refresh gives 1, and two more loads give 2 and then 3.
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        SHDaApi.getSubscription(mTab.getHref(), mNext, 10, mHandler);
    }
}
