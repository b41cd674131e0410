/*
 * Shows one subscription tab as a paged news list, optionally topped by a banner header that can
 * hold a slider and an embedded personal-live list. The SubTab passed through newInstance decides
 * the cache name, page size, header and request URL. initData builds the header before the base
 * list setup, and onRefreshing then reloads the banner and the child live-list fragment.
 * requestData pages through the tab's href, adding the search text when search has set one. A long
 * press on a subtype 2 tab asks for confirmation, then calls favReverse, which removes the row
 * once the server confirms.
 */
package com.evravex.app.main.subscription;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.AppConfig;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.ApiNewsList;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.adapter.NewsListAdapter;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.Collection;
import com.evravex.app.improve.bean.SimpleBackPage;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.search.activities.SearchActivity;
import com.evravex.app.improve.utils.DialogHelper;
import com.evravex.app.main.banner.DynamicNewsHeaderView;
import com.evravex.app.main.banner.DynamicView;
import com.evravex.app.util.UIHelper;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class NewsSubFragment extends BaseGeneralRecyclerFragment<ApiNewsList> implements View.OnClickListener, SearchActivity.SearchAction, BaseRecyclerAdapter.OnItemLongClickListener, LivePersonSubFragment.LoadCompleteListener {
    /**
     * Page counter sent with each request: it stays 0 until the first load, a refresh sets it to
     * 1, and each later load adds 1.
     */
    protected int mNext = 0;
    /**
     * Set when a request starts and cleared in onRequestFinish, so calls to requestData made while
     * a load is in flight are ignored.
     */
    private boolean isRequesting;
    /**
     * Only a default; initBundle replaces it with the number held in the tab's tag.
     */
    private int mPageSize = 5;//标签中带传的默认页数

    private ViewGroup mHeaderView;
    private DynamicView mSliderView;//顶部banner
    /**
     * Created on the first onRefreshing that has a slider, and then reused.
     */
    private Fragment personlivelist;

    /**
     * Current search text; while empty, requests carry no search parameter.
     */
    private String content = "";
    private  SubTab mTab;


    /**
     * Stores the tab under "sub_tab", the key initBundle reads back.
     */
    public static NewsSubFragment newInstance(Context context, SubTab subTab) {
        NewsSubFragment fragment = new NewsSubFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("sub_tab", subTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mTab = (SubTab) bundle.getSerializable("sub_tab");
        // Keys the list cache by the tab's token, so tabs with different tokens keep separate
        // caches.
        CACHE_NAME = mTab.getToken();

        // A missing tag falls back to "10", so the page size becomes 10; any tag that is present
        // must parse as an integer, or Integer.valueOf throws.
        if (mTab.getTag()==null){ mTab.setTag("10"); }
        mPageSize = Integer.valueOf(mTab.getTag());
    }
    @Override
    public void initData() {

        // A header is built only when the tab has a banner; otherwise mHeaderView stays null and
        // the list has no header.
        if (mTab.getBanner()!=null){

            // The slider's cache key joins token, "banner" and type, so a tab with token "t" and
            // type 3 uses "tbanner3".
            mSliderView = mTab.getBanner().getCatalog()== 1?

                    new DynamicNewsHeaderView(mContext,getImgLoader(),mTab.getBanner().getHref(),
                            mTab.getToken()+"banner"+mTab.getType()):null;

            mHeaderView = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_homehot_header, null, false);

            RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            LinearLayout llview = (LinearLayout)mHeaderView.findViewById(R.id.fragment_news);

            // Only a catalog 1 banner has a slider; another header goes without one.
            if (mSliderView != null) {
                ((DynamicNewsHeaderView)mSliderView).setRootViewHight(llp);
                llview.addView(mSliderView);
            }
            mHeaderView.findViewById(R.id.btn_library).setOnClickListener(this);
        }

        super.initData();
        // Passes null when the tab has no banner, leaving the adapter without a header.
        mAdapter.setHeaderView(mHeaderView);

        // Seeds the adapter's reference time from the stored config value until setListData
        // supplies the server time.
        mAdapter.setSystemTime(AppConfig.getAppConfig(getActivity()).get("system_time"));

        // Only subtype 2 tabs get the long-press unsubscribe dialog.
        if (mTab.getSubtype()==2) mAdapter.setOnItemLongClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Each button opens a detail screen with a fixed module id; btn_library instead opens a
        // full news list page.
        switch (view.getId()){
            case R.id.btn_notice:
                UIHelper.showDetail(mContext,1,4,0,"",false,"","","");
                break;
            case R.id.btn_live:
                UIHelper.showDetail(mContext,1,101,0,"",false,"","","");
                break;
            case R.id.btn_video:
                UIHelper.showDetail(mContext,1,14,0,"",false,"","","");
                break;
            case R.id.btn_market:
                UIHelper.showDetail(mContext,1,1,0,"",false,"","","");
                break;
            // Builds a fixed, login-free tab and passes it under "sub_tab", the same key that
            // initBundle reads in list pages.
            case R.id.btn_library:
                SubTab tabnews = new SubTab();
                tabnews.setType(21);
                tabnews.setFixed(true);
                tabnews.setName("信鸽头条");
                tabnews.setNeedLogin(false);
                tabnews.setHref("api/origan/list_type?val=5");
                tabnews.setSubtype(1);
                tabnews.setToken("263ee86f538884e70ee1ee50aed759b6");
                Bundle bundle_news = new Bundle();
                bundle_news.putSerializable("sub_tab",tabnews);
                UIHelper.showSimpleBack(mContext, SimpleBackPage.CATALOG_ALLNEWS,bundle_news);

                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, long itemId) {
        final ApiNewsList news = mAdapter.getItem(position);
        if (news != null) {
            // The favorite flag is true when getIsfavorite is greater than 0; the catid is passed
            // as a string.
            UIHelper.showDetail(mContext, news.getItemtype(), news.getModuleid(),
                    news.getItemid(),"" + news.getCatid(),
                    news.getIsfavorite() > 0, news.getImg(),news.getUsernick(),
                    news.getUsericon());
        }
    }


    @Override
    public void onLongClick(final int position, long itemId) {
        final ApiNewsList news= mAdapter.getItem(position);
        if(news!=null){
            // Removes nothing by itself; only the confirm button calls favReverse, with the
            // position that was long-pressed.
            DialogHelper.getConfirmDialog(mContext, "取消关注", "确认不再关注此条资讯吗？", "确认","取消",
                    new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which) {
                            favReverse(news.getItemid(),news.getModuleid(),news.getCatid(),position);
                        }
                    }).show();
        }
    }

    /**
     * Sends the user id, item id, module id (as type) and catid; the response is parsed as
     * ResultBean<Collection>, and the row is removed only on success.
     */
    public void favReverse(final int id,final int type,int catid,final int postion){
        User user = AccountHelper.getUser();
        UserApi.getFavReverse(user.getUserid(),id,type,catid, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try{
                    Type type = new TypeToken<ResultBean<Collection>>(){}.getType();
                    ResultBean<Collection> resultBean = AppOperator.createGson()
                            .fromJson(responseString, type);
                    // A null or unsuccessful result shows the failure toast; a parse exception is
                    // passed to onFailure, which does nothing here.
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
    public void onRefreshing() {
        super.onRefreshing();
        // Banner reload and the personal-live section run only when a catalog 1 slider exists.
        if(mSliderView!=null){
            mSliderView.requestBanner();

            if (mHeaderView!=null){
                // The first refresh creates the child fragment, sets the section title and the
                // "more" link, and adds the fragment; later refreshes only forward onRefreshing to
                // it.
                if (personlivelist == null){
                    personlivelist = new LivePersonSubFragment();
                    ((LivePersonSubFragment)personlivelist).setLoadCompleteListener(this);
                    //点击更多
                    ((TextView)mHeaderView.findViewById(R.id.hot_title)).setText("个人直播");
                    // "More" opens the full personal-live page with a tab that requires login.
                    mHeaderView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            SubTab tablive = new SubTab();
                            tablive.setFixed(true);
                            tablive.setName("个人直播");
                            tablive.setNeedLogin(true);
                            Bundle bundle_tablive = new Bundle();
                            bundle_tablive.putSerializable("sub_tab",tablive);
                            UIHelper.showSimpleBack(getActivity(), SimpleBackPage.CATALOG_LIVE_PERSON,bundle_tablive);


                        }
                    });
                    // Adds the child into the fragment_person_live_list container inside the
                    // header, using the activity's fragment manager.
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.add(R.id.fragment_person_live_list,personlivelist);
                    transaction.commit();

                } else {
                    ((LivePersonSubFragment)personlivelist).onRefreshing();
                }

            }

        }
    }

    @Override
    protected void requestData() {

        // Skips the call entirely while an earlier request is still running, so the page counter
        // is not advanced twice.
        if (!isRequesting) {
            isRequesting = true;

            if (isRefreshing){
                mNext = 1;
            }else {
                mNext++;
            }

            if (TextUtils.isEmpty(content)){
                SHDaApi.getSubscription(mTab.getHref(),mNext,mPageSize,mHandler);

            }else {

                // Appends with "&", so the tab's href must already hold a query string; Uri.encode
                // escapes the text, so "a b" is sent as "a%20b".
                SHDaApi.getSubscription(mTab.getHref()+"&search="+Uri.encode(content),mNext,mPageSize,mHandler);
            }
        }
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        // Reopens requestData for the next page or refresh.
        isRequesting = false;
    }

    @Override
    protected void setListData(ResultBean<PageBean<ApiNewsList>> resultBean) {
        super.setListData(resultBean);
        // Replaces the reference time with the server time from each response.
        mAdapter.setSystemTime(resultBean.getTime());
    }

    @Override
    protected BaseRecyclerAdapter<ApiNewsList> getRecyclerAdapter() {
        // Mode 3 is used when a header view exists and 2 otherwise, so it depends on initData
        // having seen a banner.
        int mode = mHeaderView!=null?3:2;
        return new NewsListAdapter(getActivity(),mode, Glide.with(this));
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiNewsList>>>() {}.getType();
    }

    @Override
    protected Class<ApiNewsList> getCacheClass() {
        return ApiNewsList.class;
    }


    @Override
    public void search(String content) {
        // A query equal to the current one is ignored; a new one clears the list, shows the
        // spinner and reloads through onRefreshing.
        if(this.content==null || !this.content.equals(content)){
            this.content = content;
            mAdapter.clear();
            mRefreshLayout.setRefreshing(true);
            onRefreshing();
        }
    }

    @Override
    public void onChangeEvent(int count) {

        // Callback from the personal-live child: the section is shown only when count is above 0.
        mHeaderView.findViewById(R.id.fragment_person_live).setVisibility(count>0?View.VISIBLE:View.GONE);
    }

    /**
     * Exposes the recycler view to callers outside the fragment.
     */
    public View getListView() {
        return mRecyclerView;
    }

}
