/*
 * Builds a two-page video pager in which both pages are VideoPlaySubFragment. Both read the
 * article video path, with catid 16 for the first page and catid 17 for the second.
 */
package com.evravex.app.main.tabs;

import android.os.Bundle;

import com.evravex.app.improve.base.fragments.BaseViewPagerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.main.subscription.VideoPlaySubFragment;

public class VideoPlayViewPagerFragment extends BaseViewPagerFragment {

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected PagerInfo[] getPagers() {
        SubTab tabvideo = new SubTab();
        tabvideo.setType(6);
        // The first page is fixed and sets no tag; the second, below, is not fixed and sets tag
        // "10".
        tabvideo.setFixed(true);
        tabvideo.setName("视频回放");
        tabvideo.setNeedLogin(false);
        tabvideo.setHref("api/v2/article/video"+"?catid=16");
        tabvideo.setSubtype(1);
        tabvideo.setToken("4000372996organgp");
        Bundle bundle_tabvideo = new Bundle();
        bundle_tabvideo.putSerializable("sub_tab", tabvideo);


        SubTab tabgoodvideo = new SubTab();
        tabgoodvideo.setType(6);
        tabgoodvideo.setFixed(false);
        tabgoodvideo.setName("精彩视频");
        tabgoodvideo.setNeedLogin(false);
        tabgoodvideo.setHref("api/v2/article/video"+"?catid=17");
        tabgoodvideo.setSubtype(1);
        tabgoodvideo.setTag("10");
        tabgoodvideo.setToken("263ee86f538884e70ee1ee50aed759b6");
        Bundle bundle_goodvideo = new Bundle();
        bundle_goodvideo.putSerializable("sub_tab", tabgoodvideo);

        // The first tab's title is the one given here, which differs from the name set on its
        // SubTab; both pages use the same fragment class and differ only in their bundles.
        return new PagerInfo[]{
            new PagerInfo("赛事回放", VideoPlaySubFragment.class, bundle_tabvideo),
            new PagerInfo("精彩视频", VideoPlaySubFragment.class, bundle_goodvideo)
        };
    }

}
