/*
 * Shows a subscription tab of organizer entries in a two-column staggered grid. How pages advance
 * depends on the tab's subtype: subtype 3 counts pages itself and adds the user id, while the
 * other subtypes follow the server's next-page token. A tap either opens a live screen or first
 * fetches the organizer's device data and opens its home page. On favorite-style lists a long
 * press asks for confirmation, then unfollows through favReverse and drops the row once the server
 * confirms. search swaps the query and reloads.
 */
package com.evravex.app.main.subscription;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.OriganApi;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.ApiOriganList;
import com.evravex.app.bean.OriganDevice;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.adapter.OriganBigListAdapter;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.Collection;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.search.activities.SearchActivity;
import com.evravex.app.improve.user.activities.OriganHomeActivity;
import com.evravex.app.improve.utils.DialogHelper;
import com.evravex.app.ui.LiveMainActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class OriganBigSubFragment extends BaseGeneralRecyclerFragment<ApiOriganList> implements View.OnClickListener, SearchActivity.SearchAction, BaseRecyclerAdapter.OnItemLongClickListener {
    public static final String BUNDLE_KEY_TAG = "BUNDLE_KEY_TAG";


    private SubTab mTab;

    private String content = "";
    private String mTag = null;
    /**
     * Page number for the next request; 1 after a refresh.
     */
    int next = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args!=null) {
            mTag = args.getString(BUNDLE_KEY_TAG);
        }
    }
    /**
     * Stores the tab under "sub_tab", the key initBundle reads back.
     */
    public static OriganBigSubFragment newInstance(Context context, SubTab subTab){
        OriganBigSubFragment fragment = new OriganBigSubFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("sub_tab",subTab);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mTab = (SubTab)bundle.getSerializable("sub_tab");
        // Keys the list cache by the tab's token.
        CACHE_NAME = mTab.getToken();
    }
    @Override
    public void initData() {
        super.initData();
        // Replaces the layout manager after the base setup with two vertical staggered columns.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // Each replay flag equal to "1" adds to replay_close and overwrites leixing, so the last
        // set flag wins: with N and O both "1", leixing is "pn" and the count is 2.
        final ApiOriganList question = mAdapter.getItem(position);
        if (question != null) {
            String leixing = "xc";
            int replay_close = 0;
            if(!TextUtils.isEmpty(question.getO_isN_replay())&&question.getO_isN_replay().equals("1")){
                leixing="sz";
                replay_close+=1;
            }

            if(!TextUtils.isEmpty(question.getO_isO_replay())&&question.getO_isO_replay().equals("1")){
                leixing="pn";
                replay_close+=1;
            }

            if(!TextUtils.isEmpty(question.getO_isP_replay())&&question.getO_isP_replay().equals("1")){
                leixing="xc";
                replay_close+=1;
            }
            // With no replay flag set, the organizer's data is fetched first; with any flag set,
            // the live screen opens directly with the chosen type.
            if(replay_close==0) {
                loadOriganData(question.getO_id());
            }
            else{
                LiveMainActivity.show(getActivity(), question.getO_id(), leixing);
            }
        }
    }
    /**
     * Fetches device data for the organizer id; network failures and parse errors both end in the
     * same retry toast.
     */
    private void loadOriganData(final int id){

        AsyncHttpResponseHandler mHandlermHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(getActivity(),"网络错误，请重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken< ResultBean<OriganDevice> >(){}.getType();
                try {
                    ResultBean<OriganDevice> resultBean = AppOperator.createGson().fromJson(responseString, type);
                    // A null result throws inside the try and is routed to onFailure.
                    if(resultBean.isSuccess()){
                        final OriganDevice bean = resultBean.getData();
                        // The id, o_type 2 and favorite state are set locally before the home
                        // screen opens.
                        bean.setO_id(id);
                        bean.setO_type(2);
                        // Counts as favorited only when the tab's href contains "favoritelist".
                        bean.setIsfavorite(mTab.getHref().contains("favoritelist")?1:0);
                        OriganHomeActivity.show(getActivity(),bean,"go");
                    }else{
                        Toast.makeText(getActivity(),resultBean.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        };

        OriganApi.get(id,mHandlermHandler);


    }

    @Override
    public void onLongClick(final int position, long itemId) {
        final ApiOriganList news= mAdapter.getItem(position);
        if(news!=null){
            // Nothing changes until the confirm button calls favReverse with the long-pressed
            // position.
            DialogHelper.getConfirmDialog(mContext, "取消关注", "确认不再关注该主办方吗？", "确认","取消",
                    new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which) {

                            favReverse(news.getO_id(),position);
                        }
                    }).show();
        }
    }

    /**
     * Always sends type 2 and catid 0; the row is removed only on a successful
     * ResultBean<Collection>, and both failure paths show the same toast.
     */
    public void favReverse(final int id,final int postion){
        User user = AccountHelper.getUser();
        UserApi.getFavReverse(user.getUserid(),id,2,0, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AppContext.showToast(R.string.del_favorite_faile);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try{
                    Type type = new TypeToken<ResultBean<Collection>>(){}.getType();
                    ResultBean<Collection> resultBean = AppOperator.createGson()
                            .fromJson(responseString, type);
                    if ( resultBean != null && resultBean.isSuccess() ) {
                        mAdapter.removeItem(postion);
                    }
                    else AppContext.showToast(R.string.del_favorite_faile);

                }catch (Exception e){
                    e.printStackTrace();
                    onFailure(statusCode,headers,responseString,e);
                }
            }
        } );
    }


    @Override
    protected void requestData() {
        // Subtype 3 counts pages locally; other subtypes parse the next-page token of the last
        // loaded page, so that token must be numeric.
        if(isRefreshing)
            next=1;
        else
        next = (mTab.getSubtype()==3)?(next+1):Integer.parseInt(mBean.getNextPageToken());

        // For subtype 8, the list is emptied before any page after the first, so only the newest
        // page stays listed.
        if(next>1&&mTab.getSubtype()==8)
            mAdapter.clear();

        // Subtype 3 clears the list on page 1 and appends the user id with "&", so its href must
        // already hold a query string.
        if (mTab.getSubtype()==3){
            if (next == 1)
                mAdapter.clear();
            
            String userId = AccountHelper.getUserId()+"";
            SHDaApi.getSubscription(mTab.getHref()+"&uid="+userId,next,2,mHandler);
        }
        else {
            if (TextUtils.isEmpty(content))
            {
               SHDaApi.getSubscription(mTab.getHref(),next,2,mHandler);

            }else {
                // Search adds a query with "?", so this path expects an href without one;
                // Uri.encode escapes the text.
                SHDaApi.getSubscription(mTab.getHref() + "?where=searchlike&where_val=" + Uri.encode(content), next, 2, mHandler);

            }
        }

    }
    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();

    }
    @Override
    protected void setListData(ResultBean<PageBean<ApiOriganList>> resultBean) {
        super.setListData(resultBean);

        // Updates the adapter's reference time with the server time from each response.
        mAdapter.setSystemTime(resultBean.getTime());

    }
    @Override
    protected BaseRecyclerAdapter<ApiOriganList> getRecyclerAdapter() {
        return new OriganBigListAdapter(getActivity(),0, Glide.with(this));
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiOriganList>>>(){}.getType();
    }

    @Override
    protected Class<ApiOriganList> getCacheClass() {
        return ApiOriganList.class;
    }

    @Override
    public void search(String content) {
        // A query equal to the current one is ignored; a new one clears the grid, shows the
        // spinner and reloads through onRefreshing.
        if(this.content==null || !this.content.equals(content)){
            this.content = content;
            mAdapter.clear();
            mRefreshLayout.setRefreshing(true);
            onRefreshing();
        }
    }
}
