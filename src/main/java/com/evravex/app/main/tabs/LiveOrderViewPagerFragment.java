/*
 * Shows two pages of sale orders, paid (type=1) and shipped (type=2), both handled by
 * LiveOrderSubFragment and told apart only by the href in their SubTab.
 */
package com.evravex.app.main.tabs;

import android.os.Bundle;

import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.base.fragments.BaseViewPagerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.main.subscription.LiveOrderSubFragment;

public class LiveOrderViewPagerFragment extends BaseViewPagerFragment {

    @Override
    protected int getTitleRes() {
        // Zero means no title resource.
        return 0;
    }

    @Override
    protected BaseViewPagerFragment.PagerInfo[] getPagers() {
        SubTab tabpayed = new SubTab();
        tabpayed.setFixed(false);
        tabpayed.setNeedLogin(false);
        // The query already holds type, so the user id is joined with "&", e.g. user 42 gives
        // "api/v2/sell/orderlist?type=1&uid=42".
        String mhrefPayed = "api/v2/sell/orderlist?type=1";
        // Login state is read each time getPagers runs, so a guest at that moment gets hrefs
        // without a uid.
        if (AccountHelper.isLogin())
            mhrefPayed += "&uid=" + AccountHelper.getUserId();
        tabpayed.setHref(mhrefPayed);
        Bundle bundle_payed = new Bundle();
        bundle_payed.putSerializable("sub_tab", tabpayed);

        SubTab tabexpressed = new SubTab();
        tabexpressed.setFixed(false);
        tabexpressed.setNeedLogin(false);
        String mhrefExpressed = "api/v2/sell/orderlist?type=2";
        if (AccountHelper.isLogin())
            mhrefExpressed += "&uid=" + AccountHelper.getUserId();
        tabexpressed.setHref(mhrefExpressed);
        Bundle bundle_expressed = new Bundle();
        bundle_expressed.putSerializable("sub_tab", tabexpressed);

        // Same fragment class for both pages; only the bundle differs.
        return new BaseViewPagerFragment.PagerInfo[]{
                new BaseViewPagerFragment.PagerInfo("已付款", LiveOrderSubFragment.class, bundle_payed),
                new BaseViewPagerFragment.PagerInfo("已发货", LiveOrderSubFragment.class, bundle_expressed)
        };
    }
}
