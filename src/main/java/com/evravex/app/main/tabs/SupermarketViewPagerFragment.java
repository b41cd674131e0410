/*
 * Builds a two-page market pager from two SubTabs of type 21 that share the same auction list path
 * and differ only by subtype, 4 and 5. The first page is a SaleSubFragment. The second is an
 * AuctionListSubFragment that also receives a_id 0 and rate 3 in its arguments.
 */
package com.evravex.app.main.tabs;

import android.os.Bundle;

import com.evravex.app.improve.base.fragments.BaseViewPagerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.main.subscription.AuctionListSubFragment;
import com.evravex.app.main.subscription.SaleSubFragment;

public class SupermarketViewPagerFragment extends BaseViewPagerFragment {

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected PagerInfo[] getPagers() {

        SubTab tabnews = new SubTab();
        tabnews.setType(21);
        tabnews.setFixed(false);
        tabnews.setName("现场拍卖");
        tabnews.setNeedLogin(false);
        String mhref = "api/v2/auction/list";
        tabnews.setHref(mhref);
        tabnews.setSubtype(4);
        tabnews.setTag("10");

        SubTab tabhynews = new SubTab();
        tabhynews.setType(21);
        tabhynews.setFixed(false);
        tabhynews.setName("限时抢购");
        tabhynews.setNeedLogin(false);
        // Same path as the first page; only the subtype, the name and the fragment class set the
        // two pages apart.
        mhref = "api/v2/auction/list";
        tabhynews.setHref(mhref);
        tabhynews.setSubtype(5);
        tabhynews.setTag("10");

        Bundle bundle_news = new Bundle();
        bundle_news.putSerializable("sub_tab", tabnews);

        Bundle bundle_hynews = new Bundle();
        // Only the second page's bundle carries a_id and rate; rate is stored as the float 3.0.
        bundle_hynews.putInt("a_id", 0);
        bundle_hynews.putFloat("rate", 3);
        bundle_hynews.putSerializable("sub_tab", tabhynews);


        return new PagerInfo[]{
                new PagerInfo("现场拍卖", SaleSubFragment.class, bundle_news),
                new PagerInfo("限时抢购", AuctionListSubFragment.class, bundle_hynews),
        };
    }

}
