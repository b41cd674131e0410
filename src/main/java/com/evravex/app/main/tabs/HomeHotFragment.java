/*
 * Shows the hot-news home tab: initWidget builds a SubTab with a banner URL and an article-list
 * href, and hands it to a NewsSubFragment added as a child inside fragment_container_news. onClick
 * sends search clicks to search. The animation view runs a server check on whether the logged-in
 * user may start a live stream, opening the live screen on success. Session-expiry or error
 * messages are handled in the callback.
 */
package com.evravex.app.main.tabs;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.ApiHttpClient;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.bean.ApiPersonLive;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.search.activities.SearchActivity;
import com.evravex.app.main.subscription.NewsSubFragment;
import com.evravex.app.ui.AboutActivity;
import com.evravex.app.ui.StartLiveActivity;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class HomeHotFragment extends BaseFragment implements View.OnClickListener {

    private NewsSubFragment mNewsFragment;
    private View rl_search;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_hot;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        root.findViewById(R.id.rl_search).setOnClickListener(this);
        root.findViewById(R.id.animation_view).setOnClickListener(this); //在动画中添加监听

        SubTab tabgp = new SubTab();
        SubTab.Banner banner = tabgp.new Banner();
        banner.setCatalog(1);
        banner.setHref(ApiHttpClient.getAbsoluteApiUrl("api/v2/article/advert")); //首页资讯“热点头条”

        // Here the banner is attached to the SubTab, so the news fragment receives both the banner
        // URL and the list href in one object.
        tabgp.setBanner(banner);
        tabgp.setType(6);
        tabgp.setFixed(true);
        tabgp.setName("热点资讯");
        tabgp.setNeedLogin(false);

        String mhref = "api/v2/article/index";
        //判断登录
        if (AccountHelper.isLogin()) {
            // The uid is fixed into the href when initWidget runs; logging in later does not
            // change the href on this SubTab.
            mhref += "?uid=" + AccountHelper.getUserId();
        }
        tabgp.setHref(mhref);
        tabgp.setSubtype(1);
        tabgp.setTag("5");
        tabgp.setToken("263ee86f538884e70ee1ee50aed759b6");

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment is built from tabgp and attached to the child fragment manager; commit only
        // schedules the add, so it is not attached until the transaction runs.
        mNewsFragment = NewsSubFragment.newInstance(getContext(), tabgp);
        transaction.add(R.id.fragment_container_news, mNewsFragment);
        transaction.commit();

        rl_search = root.findViewById(R.id.rl_search);//搜索框
        rl_search.bringToFront();//置于前，避免被其它控件覆盖
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                SearchActivity.show(mContext);
                break;
            case R.id.tv_join:
                // There is no break after this call, so a tv_join click opens the about screen and
                // then also runs the login check and live check below.
                AboutActivity.show(mContext);
            case R.id.animation_view:
                // The live check reads the logged-in user's mobile number: a guest logs in first.
                if (!AccountHelper.isLogin()) {
                    LoginActivity.show(mContext);
                    break;
                }
                // 验证用户能否开直播
                LiveApi.checkLive(AccountHelper.getAppToken(), AccountHelper.getUser().getMobile(), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        // A failed request shows a "network error, please retry" toast and leaves
                        // the screen unchanged.
                        SimplexToast.show(mContext, "网络错误，请重试");
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        Type type = new TypeToken<ResultBean<ApiPersonLive>>() {
                        }.getType();
                        ResultBean<ApiPersonLive> bean = AppOperator.createGson().fromJson(s, type);
                        // Success opens the live-start screen; otherwise the message decides
                        // between the expiry flow and a plain toast.
                        if (bean.isSuccess()) {
                            StartLiveActivity.show(getActivity());
                        } else {
                            // "APP_TOKEN:999" is treated as an expired token: logout runs with a
                            // Runnable that opens login, and the expiry toast is shown at once
                            // alongside it.
                            if (bean.getMessage().equals("APP_TOKEN:999")) {
                                AccountHelper.logout(view, new Runnable() {
                                    @Override
                                    public void run() {
                                        //跳转到登录界面
                                        LoginActivity.show(getActivity());
                                    }
                                });
                                AppContext.showToast(R.string.apptoken_expire);
                            } else {
                                SimplexToast.show(getActivity(), bean.getMessage());
                            }
                        }
                    }
                });
                break;
            default:
                // Other ids are ignored.
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
