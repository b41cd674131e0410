/*
 * Shows a two-column staggered grid of ApiPersonLive items for a SubTab and also drives a
 * show/hide animation on the fragment two levels up. requestData has two modes. A tab of type 2
 * pages through the tab's href ten items at a time. Any other tab, or no tab, gets one fixed
 * request for five items on the first page only. Scroll events read the topmost visible position
 * and call downAnim or upAnim on that grandparent, which initData looks up. Item taps require
 * login and then open either a user's home page or the live screen.
 */
package com.evravex.app.main.subscription;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.bean.ApiPersonLive;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.adapter.HotLivePersonBigListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.User;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.user.activities.OtherUserHomeActivity;
import com.evravex.app.main.tabs.HomeHotCompanyFragment;
import com.evravex.app.main.tabs.HomeHotPersonFragment;
import com.evravex.app.ui.StartLiveActivity;

import java.lang.reflect.Type;

/**
 * 主页 名人直播
 */

public class LivePersonSubFragment extends BaseGeneralRecyclerFragment<ApiPersonLive> {

    public static LivePersonSubFragment newInstance(Context context, SubTab subTab) {
        LivePersonSubFragment fragment = new LivePersonSubFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("sub_tab", subTab);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter<ApiPersonLive> getRecyclerAdapter() {
        return new HotLivePersonBigListAdapter(getActivity(), 2, Glide.with(this));
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiPersonLive>>>() {
        }.getType();
    }

    private SubTab mTab;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        if (bundle != null) {
            mTab = (SubTab) bundle
                    .getSerializable("sub_tab");

        }
    }

    int mNext = 1;

    @Override
    public void onRefreshing() {
        // Resetting the counter here is what makes the next requestData ask for page 1 again,
        // because requestData itself never resets it.
        mNext = 1;
        super.onRefreshing();
    }

    @Override
    public void requestData() {
        int uid = 0;
        if (AccountHelper.isLogin()) {
            uid = (int) AccountHelper.getUserId();
        }
        // Type 2 tabs use real paging: the tab's href and page mNext, ten per page.
        if (mTab != null && mTab.getType() == 2) {
            LiveApi.personlivelist(uid, mTab.getHref(), mNext, 10, mHandler);
        } else {
            // Other tabs load only once. When mNext is 1 the list is cleared and five items are
            // requested. On later calls no request is sent, and only the counter moves.
            if (mNext < 2) {
                mAdapter.clear();
                LiveApi.personlivelist(uid, 1, 5, mHandler);
            }
        }
        // The counter advances in both modes, so after one load in the single-shot mode later
        // calls skip the request until a refresh resets it.
        mNext++;
    }

    @Override
    public void initData() {
        super.initData();
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This cast relies on the StaggeredGridLayoutManager that initData sets just
                    // above.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    // Each span gets its own first visible position, and findMin takes the
                    // smallest, which is the topmost item on screen. For example, [0, 1] gives 0,
                    // and [3, 2] gives 2.
                    staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
                    int pos = findMin(lastPositions);
                    Log.d("mypos", "pos:" + pos + "/");
                    // Position 0 (list at top) plays downAnim, and position 2 or more plays
                    // upAnim. Position 1 triggers neither.
                    if (pos == 0) {
                        if (homeFragment instanceof HomeHotPersonFragment) {
                            ((HomeHotPersonFragment) homeFragment).downAnim();
                        } else if (homeFragment instanceof HomeHotCompanyFragment) {
                            ((HomeHotCompanyFragment) homeFragment).downAnim();
                        }
                    } else if (pos >= 2) {
                        if (homeFragment instanceof HomeHotPersonFragment) {
                            ((HomeHotPersonFragment) homeFragment).upAnim();
                        } else if (homeFragment instanceof HomeHotCompanyFragment) {
                            ((HomeHotCompanyFragment) homeFragment).upAnim();
                        }
                    }
                }
            }
        });

        // homeFragment is the grandparent fragment. If either parent is missing it stays null,
        // every instanceof check fails, and no animation or relation is set.
        Fragment f = this.getParentFragment();
        if (f != null) {
            homeFragment = f.getParentFragment();
        }
    }
    private Fragment homeFragment ;
    @Override
    public void onItemClick(int position, long itemId) {
        ApiPersonLive data = mAdapter.getItem(position);
        if (data != null) {
            if (AccountHelper.isLogin()) {
                //判断是否在直播
                if(data.getIslive() == 0){
                    // Builds a User from the item's fields for the profile screen.
                    User user = new User();
                    user.setId(data.getUid());
                    user.setOid(data.getOid());
                    user.setName(data.getUname());
                    user.setLiveid(data.getLiveid());
                    user.setPortrait(data.getUicon());
                    user.setCookie(data.getLivename());
                    if(homeFragment instanceof HomeHotPersonFragment){
                        // Relation is 7 under HomeHotPersonFragment and 8 under
                        // HomeHotCompanyFragment. Under any other host it is left unset.
                        user.setRelation(7);
                    }else if(homeFragment instanceof HomeHotCompanyFragment){
                        user.setRelation(8);
                    }
                    OtherUserHomeActivity.show(mContext, user);
                }else {
                    // Any islive value other than 0 opens the live screen with the whole item.
                    StartLiveActivity.show(mContext, data);
                }
            } else {
                LoginActivity.show(mContext);
            }
        }
    }

    /**
     * Expects at least one element, since it starts from arr[0]. Here the array length equals the
     * span count, which is 2.
     */
    private int findMin(int[] arr) {
        int min = arr[0];

        for (int a : arr) {
            if (a < min)
                min = a;
        }

        return min;
    }

    private LoadCompleteListener mLoadCompleteListener;

    @Override
    protected void onComplete() {
        super.onComplete();
        if (mLoadCompleteListener != null) {
            // Reports the adapter's total item count after each completed load.
            mLoadCompleteListener.onChangeEvent(mAdapter.getCount());
        }
    }

    public void setLoadCompleteListener(LoadCompleteListener listener) {
        this.mLoadCompleteListener = listener;
    }

    public interface LoadCompleteListener {
        public void onChangeEvent(int count);
    }
}
