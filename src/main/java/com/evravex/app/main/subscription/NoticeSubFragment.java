/*
 * Lists notices page by page. An optional tag read from the arguments picks both the adapter and
 * the endpoint. Without a tag, the fragment uses NoticeListAdapter and fetches 10 items per page
 * from the plain endpoint. With a tag, it uses OriganNoticeListAdapter and fetches 20 per page,
 * filtered by the tag as oid.
 */
package com.evravex.app.main.subscription;

import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiNoticeList;
import com.evravex.app.improve.adapter.NoticeListAdapter;
import com.evravex.app.improve.adapter.OriganNoticeListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.util.UIHelper;

import java.lang.reflect.Type;

public class NoticeSubFragment extends BaseGeneralRecyclerFragment<ApiNoticeList> {
    public static final String BUNDLE_KEY_TAG = "BUNDLE_KEY_TAG";
    /**
     * Page counter: refresh sets 1, each later load adds 1.
     */
    private int mNext;
    private String mTag = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the tag stays null, which counts as empty below.
        Bundle args = getArguments();
        if(args!=null) {
            mTag = args.getString(BUNDLE_KEY_TAG);
        }
    }

    @Override
    protected BaseRecyclerAdapter<ApiNoticeList> getRecyclerAdapter() {
        int mode = 2;
        return TextUtils.isEmpty(mTag)? new NoticeListAdapter(getActivity(),mode,Glide.with(this)):
                new OriganNoticeListAdapter(getActivity(),mode);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiNoticeList>>>(){}.getType();
    }

    @Override
    public void onItemClick(int position, long itemId) {

        final ApiNoticeList notice = mAdapter.getItem(position);
        if (notice != null) {
            // Passes item type 0 and no favorite flag; the username and portrait are each sent
            // twice, as given by the notice.
            UIHelper.showDetail(mContext,0,notice.getModuleid(), notice.getItemid(),
                    notice.getUsername(),false, notice.getPortrait(),notice.getUsername(),
                    notice.getPortrait());
        }
    }

    @Override
    protected void requestData() {

        // Refresh restarts at page 1; otherwise the next page is fetched.
        if (isRefreshing){
            mNext = 1;
        }else {
            mNext++;
        }

        if (TextUtils.isEmpty(mTag)){

            SHDaApi.getSubscription("api/v2/article/Notice",mNext,10,mHandler);

        }else {
            // The tag goes into the query unencoded, as the oid value.
            SHDaApi.getSubscription("api/v2/article/Notice?oid="+mTag,mNext,20,mHandler);
        }
    }
}
