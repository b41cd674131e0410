/*
 * Supplies five pages of payment orders, all handled by OrderSubFragment and told apart only by
 * the type in each href: none for all, then 0, 1, 2 and 3 in tab order. When a user is logged in,
 * their id is appended to every href as getPagers runs, so the hrefs carry the login state of that
 * moment. Every SubTab is marked not fixed and not needing login.
 */
package com.evravex.app.main.tabs;

import android.os.Bundle;

import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.base.fragments.BaseViewPagerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.main.subscription.OrderSubFragment;

public class OrderViewPagerFragment extends BaseViewPagerFragment {
    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected BaseViewPagerFragment.PagerInfo[] getPagers() {
        // The only tab here given a name; the other four set none.
        SubTab taball = new SubTab();
        taball.setFixed(false);
        taball.setName("全部");
        taball.setNeedLogin(false);
        String mhref = "api/v2/pay/orderlist";
        // The base path has no query, so "?" starts it, e.g. user 42 gives
        // "api/v2/pay/orderlist?uid=42".
        if (AccountHelper.isLogin())
            mhref += "?uid=" + AccountHelper.getUserId();
        taball.setHref(mhref);
        Bundle bundle_all = new Bundle();
        bundle_all.putSerializable("sub_tab", taball);

        SubTab tabunpay = new SubTab();
        tabunpay.setFixed(false);
        tabunpay.setNeedLogin(false);
        String mhrefUnpay = "api/v2/pay/orderlist?type=0";
        // Type is already in the query, so the id follows "&", e.g.
        // "api/v2/pay/orderlist?type=0&uid=42".
        if (AccountHelper.isLogin())
            mhrefUnpay += "&uid=" + AccountHelper.getUserId();
        tabunpay.setHref(mhrefUnpay);
        Bundle bundle_unpay = new Bundle();
        bundle_unpay.putSerializable("sub_tab", tabunpay);

        // Type 1 tab, shown third.
        SubTab tabpayed = new SubTab();
        tabpayed.setFixed(false);
        tabpayed.setNeedLogin(false);
        String mhrefPayed = "api/v2/pay/orderlist?type=1";
        if (AccountHelper.isLogin())
            mhrefPayed += "&uid=" + AccountHelper.getUserId();
        tabpayed.setHref(mhrefPayed);
        Bundle bundle_payed = new Bundle();
        bundle_payed.putSerializable("sub_tab", tabpayed);

        // Type 2 tab, shown fourth.
        SubTab tabexpressed = new SubTab();
        tabexpressed.setFixed(false);
        tabexpressed.setNeedLogin(false);
        String mhrefExpressed = "api/v2/pay/orderlist?type=2";
        if (AccountHelper.isLogin())
            mhrefExpressed += "&uid=" + AccountHelper.getUserId();
        tabexpressed.setHref(mhrefExpressed);
        Bundle bundle_expressed = new Bundle();
        bundle_expressed.putSerializable("sub_tab", tabexpressed);

        // Type 3 tab, shown last.
        SubTab tabok = new SubTab();
        tabok.setFixed(false);
        tabok.setNeedLogin(false);
        String mhrefOk = "api/v2/pay/orderlist?type=3";
        if (AccountHelper.isLogin())
            mhrefOk += "&uid=" + AccountHelper.getUserId();
        tabok.setHref(mhrefOk);
        Bundle bundle_ok = new Bundle();
        bundle_ok.putSerializable("sub_tab", tabok);

        // Array order is tab order: all, then types 0, 1, 2 and 3.
        return new BaseViewPagerFragment.PagerInfo[]{
                new BaseViewPagerFragment.PagerInfo("全部", OrderSubFragment.class, bundle_all),
                new BaseViewPagerFragment.PagerInfo("待付款", OrderSubFragment.class, bundle_unpay),
                new BaseViewPagerFragment.PagerInfo("已付款", OrderSubFragment.class, bundle_payed),
                new BaseViewPagerFragment.PagerInfo("待收货", OrderSubFragment.class, bundle_expressed),
                new BaseViewPagerFragment.PagerInfo("交易成功", OrderSubFragment.class, bundle_ok)
        };
    }
}
