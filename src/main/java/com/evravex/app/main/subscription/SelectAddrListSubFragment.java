/*
 * Lists the current user's saved addresses page by page and lets the user pick one. A tap wraps
 * the chosen ApiAddrList in a local broadcast with action app.shda.net.action.address.select and
 * then closes the host activity. Any receiver registered for that action gets the pick.
 */
package com.evravex.app.main.subscription;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiAddrList;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.adapter.SelectAddrListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;

import java.lang.reflect.Type;

public class SelectAddrListSubFragment extends BaseGeneralRecyclerFragment<ApiAddrList> {

    private int mNext;

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new SelectAddrListAdapter(getActivity(), 2);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiAddrList>>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        // A refresh restarts at page 1. Otherwise the next page is asked for, so scrolling gives
        // pages 1, 2, 3 and so on.
        if (isRefreshing) {
            mNext = 1;
        } else {
            mNext++;
        }
        // The logged-in user's id goes straight into the query string, and each page asks for 10
        // addresses.
        SHDaApi.getSubscription("api/v2/user/addresslist?uid=" + AccountHelper.getUserId(),
                mNext, 10, mHandler);
    }

    @Override
    public void onItemClick(int position, long id) {
        ApiAddrList item = mAdapter.getItem(position);
        // A null item, such as from a position outside the list, does nothing and leaves the
        // screen open.
        if(item!=null){
            Intent intent = new Intent();
            intent.setAction("app.shda.net.action.address.select");
            // Receivers read the chosen address back under the key "item".
            intent.putExtra("item",item);
            // LocalBroadcastManager delivers only within this app's process. The activity is
            // finished after the send, so the picker closes once the choice is out.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            getActivity().finish();
        }

    }
}
