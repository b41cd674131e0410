/*
 * Shows the organization-list home tab: initWidget describes the list with a SubTab and hands it
 * to an OriganSubFragment added as a child inside fragment_container_news. onClick sends search
 * clicks to search. The animation view checks whether the logged-in user may start a live stream,
 * opening the live screen on success. Session-expiry or error messages are handled in the
 * callback. Other ids open a question web page.
 */
package com.evravex.app.main.tabs;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.bean.ApiPersonLive;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.account.activity.LoginActivity;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.search.activities.SearchActivity;
import com.evravex.app.main.subscription.OriganSubFragment;
import com.evravex.app.ui.OpenWebViewActivity;
import com.evravex.app.ui.StartLiveActivity;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class HomeHotOriganFragment extends BaseFragment implements View.OnClickListener {

    private OriganSubFragment mNewsFragment;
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
        SubTab taball = new SubTab();

        SubTab.Banner banner = taball.new Banner();
        banner.setCatalog(1);
        // The banner href is a bare name rather than a URL built with getAbsoluteApiUrl, as the
        // other home tabs do.
        banner.setHref("live_list_top");

        taball.setBanner(banner);
        taball.setType(6);
        taball.setFixed(true);
        taball.setNeedLogin(false);
        // No uid is appended, so guests and logged-in users request the same list path.
        String mhref = "api/origan/list_search";
        taball.setHref(mhref);
        taball.setSubtype(1);
        taball.setToken("4000372996organall");

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Unlike the hot-news tab, the activity is passed as the context; commit only schedules
        // the add.
        mNewsFragment = OriganSubFragment.newInstance(getActivity(), taball);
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
            case R.id.animation_view:
                // The live check reads the logged-in user's mobile number: a guest logs in first.
                if (!AccountHelper.isLogin()) {
                    LoginActivity.show(mContext);
                    break;
                }
                LiveApi.checkLive(AccountHelper.getAppToken(), AccountHelper.getUser().getMobile(), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        // Network failures show a retry toast and change nothing else.
                        SimplexToast.show(getActivity(), "网络错误，请重试");
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        Type type = new TypeToken<ResultBean<ApiPersonLive>>() {
                        }.getType();
                        ResultBean<ApiPersonLive> bean = AppOperator.createGson().fromJson(s, type);
                        if (bean.isSuccess()) {
                            StartLiveActivity.show(getActivity());
                        } else {
                            // "APP_TOKEN:999" is handled as an expired token: logout runs with a
                            // Runnable that opens login, and the expiry toast is shown at once
                            // alongside it; other failure messages are shown verbatim.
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
                // initWidget registers this listener only on the two ids handled above, so this
                // branch serves any other view given this listener.
                OpenWebViewActivity.show(getContext(), "http://m.app-host.example/resources/question/");
                break;
        }
    }
}
