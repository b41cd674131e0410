/*
 * Pages through one user's pay list. requestData sends "api/v2/pay/list?type=1&uid=" with the uid
 * from the arguments, 15 entries per page. The base class receives the response through mHandler
 * and shows it in a PayListAdapter.
 */
package com.evravex.app.main.subscription;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiPayList;
import com.evravex.app.improve.adapter.PayListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;

import java.lang.reflect.Type;

public class PayListSubFragment extends BaseGeneralRecyclerFragment<ApiPayList> {

    private int uId;
    private int mNext;
    private int roomId;//房间id
    private static final String BUNDLE_KEY_ID = "u_id";
    private static final String BUNDLE_KEY_ROOM_ID = "room_id";

    /**
     * Stores the uid under "u_id", which initBundle reads back; if it is absent, the uid becomes
     * 0.
     */
    public static Fragment instantiate(int uid) {
        PayListSubFragment fragment = new PayListSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_ID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        uId = bundle.getInt(BUNDLE_KEY_ID, 0);
        roomId = bundle.getInt(BUNDLE_KEY_ROOM_ID, 0);
    }

    @Override
    protected BaseRecyclerAdapter<ApiPayList> getRecyclerAdapter() {
        return new PayListAdapter(getActivity(), 2, Glide.with(this));
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiPayList>>>() {
        }.getType();
    }

    /**
     * mNext starts at 0. A refresh requests page 1, and each further load adds one, so a refresh
     * followed by two more loads reaches page 3.
     */
    @Override
    protected void requestData() {
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        SHDaApi.getSubscription("api/v2/pay/list?type=1&uid=" + uId, mNext, 15, mHandler);

    }
}
