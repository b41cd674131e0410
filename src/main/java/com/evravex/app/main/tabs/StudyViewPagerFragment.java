/*
 * Builds a three-page article pager in which every page is a NewsSubFragment. Each page's SubTab
 * points at the article index with moduleid 23 and, in tab order, catid 7, 8 or 9. When the user
 * is logged in, the user's id is appended as uid.
 */
package com.evravex.app.main.tabs;

import android.os.Bundle;

import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.base.fragments.BaseViewPagerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.main.subscription.NewsSubFragment;

public class StudyViewPagerFragment extends BaseViewPagerFragment {

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected PagerInfo[] getPagers() {

        SubTab tabfy = new SubTab();
        tabfy.setType(6);
        tabfy.setFixed(false);
        tabfy.setName("繁育篇");
        tabfy.setNeedLogin(false);
        // mhref is reassigned, not appended to, before each page's uid step, so each href carries
        // exactly one catid and at most one uid.
        String mhref = "api/v2/article/index"+"?moduleid=23&catid=7";
        if(AccountHelper.isLogin()){
            mhref+="&uid="+AccountHelper.getUserId();
        }
        tabfy.setHref(mhref);
        tabfy.setSubtype(1);
        tabfy.setTag("10");
        tabfy.setToken("263ee86f538884e70ee1ee50aed759b6");

        SubTab tabgl = new SubTab();
        tabgl.setType(6);
        tabgl.setFixed(false);
        tabgl.setName("繁育篇");
        tabgl.setNeedLogin(false);
        mhref = "api/v2/article/index"+"?moduleid=23&catid=8";
        if(AccountHelper.isLogin()){
            mhref+="&uid="+AccountHelper.getUserId();
        }
        tabgl.setHref(mhref);
        tabgl.setSubtype(1);
        tabgl.setTag("10");
        tabgl.setToken("263ee86f538884e70ee1ee50aed759b6");

        SubTab tabgb = new SubTab();
        tabgb.setType(6);
        tabgb.setFixed(false);
        tabgb.setName("繁育篇");
        tabgb.setNeedLogin(false);
        mhref = "api/v2/article/index"+"?moduleid=23&catid=9";
        if(AccountHelper.isLogin()){
            mhref+="&uid="+AccountHelper.getUserId();
        }
        tabgb.setHref(mhref);
        tabgb.setSubtype(1);
        tabgb.setTag("10");
        tabgb.setToken("263ee86f538884e70ee1ee50aed759b6");

        Bundle bundle_fy = new Bundle();
        bundle_fy.putSerializable("sub_tab", tabfy);

        Bundle bundle_gl = new Bundle();
        bundle_gl.putSerializable("sub_tab", tabgl);

        Bundle bundle_gb = new Bundle();
        bundle_gb.putSerializable("sub_tab", tabgb);


        // The tab titles come from these PagerInfo entries; all three SubTabs carry the same name,
        // so the name set on them does not tell the pages apart.
        return new PagerInfo[]{
                new PagerInfo("繁育篇", NewsSubFragment.class, bundle_fy),
                new PagerInfo("管理篇", NewsSubFragment.class, bundle_gl),
                new PagerInfo("鸽病篇", NewsSubFragment.class, bundle_gb),
        };
    }
}
