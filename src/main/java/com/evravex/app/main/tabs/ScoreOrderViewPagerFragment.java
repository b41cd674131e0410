/*
 * Builds the pager for the exchange order list, with every page a ScoreOrderSubFragment. Each
 * SubTab's href is the getExchangegoods path with the app token and, when logged in, the user's
 * mobile number. The pages differ only in the status parameter: the first page has none, and the
 * next three use 0, 1 and 3.
 */
package com.evravex.app.main.tabs;

import android.os.Bundle;

import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.base.fragments.BaseViewPagerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.main.subscription.ScoreOrderSubFragment;

public class ScoreOrderViewPagerFragment extends BaseViewPagerFragment {

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected PagerInfo[] getPagers() {

        SubTab taball = new SubTab();
        taball.setFixed(false);
        taball.setName("全部");
        taball.setNeedLogin(false);
        // The token is appended whether or not the user is logged in; the phone parameter, and the
        // getUser() call that supplies it, happen only when isLogin() is true.
        String mhref = "api/v2/user/getExchangegoods"+"?apptoken="+AccountHelper.getAppToken();
        if(AccountHelper.isLogin()){
            mhref+="&phone="+AccountHelper.getUser().getMobile();
        }
        taball.setHref(mhref);
        Bundle bundle_all = new Bundle();
        bundle_all.putSerializable("sub_tab", taball);

        // The later pages repeat this build with status=N placed before apptoken; for example,
        // status 0 gives ...getExchangegoods?status=0&apptoken=<token>, followed by
        // &phone=<mobile> when logged in.
        SubTab tabunpay = new SubTab();
        tabunpay.setFixed(false);
        tabunpay.setNeedLogin(false);
        String mhref1 = "api/v2/user/getExchangegoods"+"?status=0&apptoken="+AccountHelper.getAppToken();
        if(AccountHelper.isLogin()){
            mhref1+="&phone="+AccountHelper.getUser().getMobile();
        }
        tabunpay.setHref(mhref1);
        Bundle bundle_unpay = new Bundle();
        bundle_unpay.putSerializable("sub_tab", tabunpay);

        SubTab tabpayed = new SubTab();
        tabpayed.setFixed(false);
        tabpayed.setNeedLogin(false);
        String mhref2 = "api/v2/user/getExchangegoods"+"?status=1&apptoken="+AccountHelper.getAppToken();
        if(AccountHelper.isLogin()){
            mhref2+="&phone="+AccountHelper.getUser().getMobile();
        }
        tabpayed.setHref(mhref2);
        Bundle bundle_payed = new Bundle();
        bundle_payed.putSerializable("sub_tab", tabpayed);


        SubTab tabexpressed = new SubTab();
        tabexpressed.setFixed(false);
        tabexpressed.setNeedLogin(false);
        String mhref3 = "api/v2/user/getExchangegoods"+"?status=2&apptoken="+AccountHelper.getAppToken();
        if(AccountHelper.isLogin()){
            mhref3+="&phone="+AccountHelper.getUser().getMobile();
        }
        tabexpressed.setHref(mhref3);
        Bundle bundle_expressed = new Bundle();
        bundle_expressed.putSerializable("sub_tab", tabexpressed);

        SubTab tabok = new SubTab();
        tabok.setFixed(false);
        tabok.setNeedLogin(false);
        String mhref4 = "api/v2/user/getExchangegoods"+"?status=3&apptoken="+AccountHelper.getAppToken();
        if(AccountHelper.isLogin()){
            mhref4+="&phone="+AccountHelper.getUser().getMobile();
        }
        tabok.setHref(mhref4);
        Bundle bundle_ok = new Bundle();
        bundle_ok.putSerializable("sub_tab", tabok);


        // Array order fixes which status each tab title shows; only the first SubTab also has its
        // name set, so the titles passed here are what the tabs display.
        return new PagerInfo[]{
                new PagerInfo("全部", ScoreOrderSubFragment.class, bundle_all),
                new PagerInfo("已申请", ScoreOrderSubFragment.class, bundle_unpay),
                new PagerInfo("已发货", ScoreOrderSubFragment.class, bundle_payed),
                new PagerInfo("交易成功", ScoreOrderSubFragment.class, bundle_ok),
        };
    }
}
