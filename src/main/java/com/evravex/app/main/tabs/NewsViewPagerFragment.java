/*
 * Supplies two news pages, both handled by NewsSubFragment, whose SubTabs share type 21, tag "10"
 * and one token and differ only in catid (4 or 5), subtype (4 or 5) and name. When a user is
 * logged in, their id is appended to each href at the moment getPagers runs.
 */
package com.evravex.app.main.tabs;

import android.os.Bundle;

import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.base.fragments.BaseViewPagerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.main.subscription.NewsSubFragment;

public class NewsViewPagerFragment extends BaseViewPagerFragment {

    @Override
    protected PagerInfo[] getPagers() {
        SubTab tabnews = new SubTab();
        tabnews.setType(21);
        tabnews.setFixed(false);
        tabnews.setName("各地快讯");
        tabnews.setNeedLogin(false);
        // Base query already has moduleid and catid, so the user id is joined with "&", e.g. user
        // 42 gives "...&catid=4&uid=42".
        String mhref = "api/v2/article/index?moduleid=21&catid=4";
        if (AccountHelper.isLogin())
            mhref += "&uid=" + AccountHelper.getUserId();
        tabnews.setHref(mhref);
        tabnews.setSubtype(4);
        tabnews.setTag("10");
        // Both tabs carry this same token.
        tabnews.setToken("263ee86f538884e70ee1ee50aed759b6");

        SubTab tabhynews = new SubTab();
        tabhynews.setType(21);
        tabhynews.setFixed(false);
        tabhynews.setName("海外快讯");
        tabhynews.setNeedLogin(false);
        // mhref is reassigned, not appended to, so the first tab's catid and uid do not leak into
        // the second.
        mhref = "api/v2/article/index?moduleid=21&catid=5";
        if (AccountHelper.isLogin())
            mhref += "&uid=" + AccountHelper.getUserId();
        tabhynews.setHref(mhref);
        tabhynews.setSubtype(5);
        tabhynews.setTag("10");
        tabhynews.setToken("263ee86f538884e70ee1ee50aed759b6");

        Bundle bundle_news = new Bundle();
        bundle_news.putSerializable("sub_tab", tabnews);
        Bundle bundle_hynews = new Bundle();
        bundle_hynews.putSerializable("sub_tab", tabhynews);

        // Array order is tab order, matching the names set on each SubTab.
        return new PagerInfo[]{
                new PagerInfo("各地快讯", NewsSubFragment.class, bundle_news),
                new PagerInfo("海外快讯", NewsSubFragment.class, bundle_hynews),
        };
    }

    @Override
    protected int getTitleRes() {
        // Zero means no title resource.
        return 0;
    }
}
