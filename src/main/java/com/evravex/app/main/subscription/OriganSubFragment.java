/*
 * Shows one SubTab's list of ApiOriganList entries, fetched 10 per page through
 * SHDaApi.getSubscription with the tab's href and handed to the base class through mHandler. Tabs
 * with subtype 3 add long-click unfollow; when their first load leaves the adapter with exactly
 * one item, onComplete swaps in a new adapter whose header hosts a child OriganBigSubFragment.
 * Other tabs can show a banner header, which initData prepares before super.initData. Tapping an
 * item opens LiveMainActivity when a replay flag is "1", and otherwise loads details through
 * OriganApi.get and opens OriganHomeActivity. isRequesting drops a requestData call while an
 * earlier one is still running, until onRequestFinish clears it.
 */
package com.evravex.app.main.subscription;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.AppConfig;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.OriganApi;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.ApiAdvert;
import com.evravex.app.bean.ApiOriganList;
import com.evravex.app.bean.OriganDevice;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.adapter.OriganListAdapter;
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
import com.evravex.app.main.banner.HeaderView;
import com.evravex.app.main.banner.NewsHeaderView;
import com.evravex.app.ui.LiveMainActivity;
import com.evravex.app.util.TDevice;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class OriganSubFragment extends BaseGeneralRecyclerFragment<ApiOriganList> implements View.OnClickListener,
        SearchActivity.SearchAction, BaseRecyclerAdapter.OnItemLongClickListener {

    /**
     * Set only when the tab's banner has catalog 1 and cached adverts exist. While it is null,
     * getRecyclerAdapter picks mode 2 and onRefreshing skips the banner reload.
     */
    private HeaderView mHeaderView;
    private SubTab mTab;
    /**
     * Search term set by search(). While it is empty, requestData sends the tab href without a
     * search filter.
     */
    private String content = "";
    private ViewGroup mRecommHeaderView;
    private OriganBigSubFragment commendFragment;
    /**
     * Set true in requestData and cleared in onRequestFinish, so only one list request is in
     * flight at a time.
     */
    private boolean isRequesting;//僵尸请求

    private String mTag = null;
    public final static String BUNDLE_KEY_TAG = "BUNDLE_KEY_TAG";
    public static final int CONST_CHANGE_NEXT = 8;
    /**
     * Page number sent with the next list request; a refresh resets it to 1.
     */
    int next = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取参数
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mTag = bundle.getString(BUNDLE_KEY_TAG);
        }

    }

    /**
     * Stores the tab under "sub_tab", the key initBundle reads back.
     */
    public static OriganSubFragment newInstance(Context context, SubTab subTab) {
        OriganSubFragment fragment = new OriganSubFragment();
        Bundle args = new Bundle();
        args.putSerializable("sub_tab", subTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The "sub_tab" argument is required, because the next line dereferences mTab.
        mTab = (SubTab) bundle.getSerializable("sub_tab");
        // Keys the base class cache by tab token, so two tabs with different tokens keep separate
        // cached lists.
        CACHE_NAME = mTab.getToken();
    }

    @Override
    public void initData() {
        // 初始化头部
        if (mTab.getBanner() != null) {
            // Adverts are looked up by the banner href. A null or empty result leaves mHeaderView
            // null, and the tab gets no banner header.
            List<ApiAdvert> banners = AccountHelper.getAdvers(mTab.getBanner().getHref());
            if (banners != null && banners.size() > 0) {
                // Only catalog 1 yields a header. Its key joins token, "banner" and type, so token
                // "t1" with type 2 gives "t1banner2".
                mHeaderView = mTab.getBanner().getCatalog() == 1 ? new NewsHeaderView(mContext, getImgLoader(),
                        mTab.getBanner().getHref(), mTab.getToken() + "banner" + mTab.getType()) : null;
            }
            if (mHeaderView != null) {
                mHeaderView.setPadding((int) TDevice.dp2px(8), 0, (int) TDevice.dp2px(8), 0);

            }
        }
        // The header must exist before this call, because getRecyclerAdapter picks mode 3 only
        // when mHeaderView is already set.
        super.initData();
        // Subtype 3 tabs get long-click unfollow instead of the banner header.
        if (mTab.getSubtype() == 3) {
            mAdapter.setOnItemLongClickListener(this);
        } else {
            mAdapter.setHeaderView(mHeaderView);
        }
        // Starts from the stored system time; setListData later replaces it with the time of each
        // server response.
        mAdapter.setSystemTime(AppConfig.getAppConfig(getActivity()).get("system_time"));
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // Replay flags are checked in the order N, O, P, so the last flag equal to "1" decides
        // leixing. With N and O both "1" it is "pn"; with P "1" it is "xc".
        ApiOriganList question = mAdapter.getItem(position);
        if (question != null) {
            int replay_close = 0;
            String leixing = "xc";
            if (!TextUtils.isEmpty(question.getO_isN_replay()) && question.getO_isN_replay().equals("1")) {
                leixing = "sz";
                replay_close++;
            }
            if (!TextUtils.isEmpty(question.getO_isO_replay()) && question.getO_isO_replay().equals("1")) {
                leixing = "pn";
                replay_close++;
            }
            if (!TextUtils.isEmpty(question.getO_isP_replay()) && question.getO_isP_replay().equals("1")) {
                leixing = "xc";
                replay_close++;
            }
            // No replay flag set means the item's details must be fetched before its home page can
            // open.
            if (replay_close == 0) {
                loadOriganData(question.getO_id());
            } else {
                LiveMainActivity.show(getActivity(), question.getO_id(), leixing);
            }
        }
    }

    /*请求详情后跳转到主页*/
    private void loadOriganData(final int id) {
        AsyncHttpResponseHandler mHandlermHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                Toast.makeText(getActivity(), "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Type type = new TypeToken<ResultBean<OriganDevice>>() {
                }.getType();
                ResultBean<OriganDevice> resultBean = null;
                try {
                    // A null or malformed body throws inside this try, and the catch turns that
                    // into the "load failed" toast.
                    resultBean = AppOperator.createGson().fromJson(s, type);
                    if (resultBean.isSuccess()) {
                        OriganDevice bean = resultBean.getData();
                        // The response body is given the tapped item's id and type 2 before it is
                        // passed on.
                        bean.setO_id(id);
                        bean.setO_type(2);
                        boolean ishistory;
                        // Items shown in a tab whose href contains "favoritelist" are marked as
                        // already favorited.
                        ishistory = mTab.getHref().contains("favoritelist");
                        bean.setIsfavorite(ishistory ? 1 : 0);
                        OriganHomeActivity.show(getActivity(), bean, "go");

                    } else {
                        Toast.makeText(getActivity(), resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        };
        OriganApi.get(id, mHandlermHandler);

    }

    @Override
    public void onRefreshing() {
        super.onRefreshing();
        // A refresh reloads the banner as well, when one exists.
        if (mHeaderView != null) {
            mHeaderView.requestBanner();
        }
    }

    @Override
    public void onLongClick(final int position, long itemId) {
        final ApiOriganList news = mAdapter.getItem(position);
        if (news != null) {
            // Asks for confirmation first; only the confirm button calls favReverse with the
            // item's id and its list position.
            DialogHelper.getConfirmDialog(mContext, "取消关注", "确认不再关注该主办方吗？", "确认", "取消", new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            favReverse(news.getO_id(), position);
                        }
                    }).show();
        }
    }


    /**
     * Sends the unfollow request for the signed-in user. On success it removes the row at the
     * position captured when the long click happened.
     */
    public void favReverse(int id, final int postion) {
        User user = AccountHelper.getUser();
        UserApi.getFavReverse(user.getUserid(), id, 2, 0, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                AppContext.showToast(R.string.del_favorite_faile);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    Type type = new TypeToken<ResultBean<Collection>>() {
                    }.getType();
                    ResultBean<Collection> resultBean = (ResultBean<Collection>) AppOperator.createGson().fromJson(s,
                            type);

                    // A null result and an unsuccessful result both keep the row and show the same
                    // failure toast.
                    if (resultBean != null && resultBean.isSuccess()) {
                        mAdapter.removeItem(postion);
                    } else {
                        AppContext.showToast(R.string.del_favorite_faile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors are routed to onFailure, so they show the same toast as a
                    // network failure.
                    onFailure(i, headers, s, e);
                }
            }
        });
    }

    @Override
    protected void requestData() {
        // A refresh always starts again at page 1.
        if (isRefreshing) {
            next = 1;
        } else {
            // Subtype 3 tabs count pages locally. Other tabs take the server's next-page token as
            // an int, so a token "3" requests page 3.
            next = mTab.getSubtype() == 3 ? ++next : (Integer.parseInt(mBean.getNextPageToken()));
        }
        if (!isRequesting) {
            isRequesting = true;
            if (mTab.getSubtype() == 3) {
                // Page 1 of a subtype 3 tab clears the old rows before the request is sent.
                if (next == 1)
                    mAdapter.clear();
                // The user id is appended with "&", so these tab hrefs are expected to carry a
                // query string already.
                String userId = AccountHelper.getUserId() + "";
                SHDaApi.getSubscription(mTab.getHref() + "&uid=" + userId, next, 10, mHandler);
            } else {
                // A search term is URL-encoded and added as "?where=searchlike&where_val=…".
                if (TextUtils.isEmpty(content))
                    SHDaApi.getSubscription(mTab.getHref(), next, 10, mHandler);
                else
                    SHDaApi.getSubscription(mTab.getHref() + "?where=searchlike&where_val=" + Uri.encode(content), next, 10,
                            mHandler);
            }
        }
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        // Reopens the request guard after every request, so the next requestData can run.
        isRequesting = false;
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        // Runs once per fragment instance, because mRecommHeaderView is non-null afterwards. The
        // first load of a subtype 3 tab must leave exactly one item in the adapter.
        if (mRecommHeaderView == null && mTab.getSubtype() == 3 && mAdapter.getItemCount() == 1) {
            // Because the outer condition already requires subtype 3, mode always ends up as 3
            // here.
            int mode = 2;
            if (mTab.getSubtype() == 3) {
                mode = 3;
            }
            mAdapter = new OriganListAdapter(getActivity(), mode, Glide.with(this));

            mRecommHeaderView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout
                    .view_recommend_header, null, false);
            // A tab built in code that drives the child fragment's list: subtype 8, href
            // "api/origan/list_search", with a fixed token.
            SubTab taball = new SubTab();
            SubTab.Banner banner = taball.new Banner();
            taball.setBanner(banner);
            taball.setType(6);
            taball.setFixed(true);
            taball.setNeedLogin(false);
            taball.setHref("api/origan/list_search");
            taball.setSubtype(8);
            taball.setToken("4000372996" + "organ" + "all");

            // The child fragment is added once to the activity's fragment manager, in
            // R.id.fragment_recommend_list. That container is in the new header, which the list
            // attaches at its next layout, so the transaction is committed once that layout is due.
            if (commendFragment == null) {
                commendFragment = OriganBigSubFragment.newInstance(getActivity(), taball);
                FragmentManager manager = getActivity().getSupportFragmentManager();
                final FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.fragment_recommend_list, commendFragment);
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        transaction.commit();
                    }
                });
            }
            // The header's "next" button asks the child fragment to run its requestData again.
            mRecommHeaderView.findViewById(R.id.ll_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commendFragment.requestData();
                }
            });
            // The new adapter starts without the old one's header and listeners, so both are set
            // here again.
            mAdapter.setHeaderView(mRecommHeaderView);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemLongClickListener(this);
            mRecyclerView.setAdapter(mAdapter);
            // Reloads page 1 into the new adapter, which starts out empty.
            onRefreshing();
        }
    }

    @Override
    protected void setListData(ResultBean<PageBean<ApiOriganList>> resultBean) {
        super.setListData(resultBean);
        // 更新一下订阅已读的时间
        mAdapter.setSystemTime(resultBean.getTime());
    }

    @Override
    protected BaseRecyclerAdapter<ApiOriganList> getRecyclerAdapter() {
        // Mode 3 is used only when a banner header was built in initData.
        int mode = 2;
        if (mHeaderView != null)
            mode = 3;
        return new OriganListAdapter(getActivity(), mode, Glide.with(this));
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<ApiOriganList>>>() {
        }.getType();
    }

    @Override
    protected Class<ApiOriganList> getCacheClass() {
        return ApiOriganList.class;
    }

    @Override
    public void search(String content) {
        // Acts only when the term changes, so repeating the same search does not reload. A null
        // term also resets the list, and it sends the plain href.
        if (this.content == null || !this.content.equals(content)) {
            this.content = content;
            mAdapter.clear();
            // Shows the refresh spinner and reloads page 1 with the new term, which requestData
            // reads from content.
            mRefreshLayout.setRefreshing(true);
            onRefreshing();
        }

    }
}
