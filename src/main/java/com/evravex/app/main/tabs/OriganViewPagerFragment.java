/*
 * Builds the six-page pager for the origan section. getPagers gives each page its own SubTab,
 * stored under "sub_tab" in that page's arguments, and every page is an OriganSubFragment. The
 * first page reads the plain list_search path, and the other five filter that same path by otype.
 * initWidget switches the tab strip to scrollable mode and sets a top margin on the strip's
 * parent. onTabReselect passes a repeated tap on this tab to whichever page is current, and the
 * header icon only shows a toast.
 */
package com.evravex.app.main.tabs;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.improve.base.fragments.BaseGeneralListFragment;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.base.fragments.BaseViewPagerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.interf.OnTabReselectListener;
import com.evravex.app.main.subscription.OriganSubFragment;
import com.evravex.app.util.TDevice;

public class OriganViewPagerFragment extends BaseViewPagerFragment implements OnTabReselectListener {


    private Bundle getBundle(int catalog) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_REQUEST_CATALOG", catalog);
        return bundle;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // 0: scrollable tab mode
        mTabNav.setTabMode(0);
        // The margin goes on the tab strip's parent, not on the strip itself; the parent's layout
        // params must be LinearLayout.LayoutParams or the cast throws ClassCastException.
        View vw_frl = (View)mTabNav.getParent();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)vw_frl.getLayoutParams();
        // On API 17 (JELLY_BEAN_MR1) and below there is no top margin; newer versions get the
        // pixel value that TDevice.dp2px returns for 25.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            lp.setMargins(0, 0, 0, 0);
        }else{
            lp.setMargins(0, (int)TDevice.dp2px(25), 0, 0);
        }
    }

    @Override
    public void onTabReselect() {
        // Nothing happens when there is no pager yet or its adapter reports no current fragment;
        // the adapter is assumed to be a BaseViewPagerAdapter.
        if (mBaseViewPager != null) {
            BaseViewPagerAdapter pagerAdapter = (BaseViewPagerAdapter) mBaseViewPager.getAdapter();
            Fragment fragment = pagerAdapter.getCurFragment();
            if (fragment != null) {
                // Only the two base list fragment types receive the reselect; a current page of
                // any other type ignores the tap.
                if (fragment instanceof BaseGeneralListFragment) {
                    ((BaseGeneralListFragment) fragment).onTabReselect();
                } else if (fragment instanceof BaseGeneralRecyclerFragment) {
                    ((BaseGeneralRecyclerFragment) fragment).onTabReselect();
                }
            }
        }
    }

    @Override
    protected PagerInfo[] getPagers() {
        // The first page is the only one with a banner (catalog 1, href live_list_top), and its
        // href has no filter, so it lists every entry.
        SubTab taball = new SubTab();
        SubTab.Banner banner = taball.new Banner();
        banner.setCatalog(1);
        banner.setHref("live_list_top");
        taball.setBanner(banner);
        taball.setType(6);
        taball.setFixed(true);
        taball.setNeedLogin(false);
        taball.setHref("api/origan/list_search");
        taball.setSubtype(1);
        taball.setToken("4000372996organall");
        // Each later SubTab repeats the first one's settings without the banner and appends
        // where=otype&where_val=N to the same path; by tab order N is 1, 3, 2, 5 and 6, so tab
        // order does not follow otype order.
        SubTab tabgp = new SubTab();
        tabgp.setType(6);
        tabgp.setFixed(true);
        tabgp.setNeedLogin(false);
        tabgp.setHref("api/origan/list_search"+"?where=otype&where_val=1");
        tabgp.setSubtype(1);
        tabgp.setToken("4000372996organgp");
        SubTab tabjlb = new SubTab();
        tabjlb.setType(6);
        tabjlb.setFixed(true);
        tabjlb.setNeedLogin(false);
        tabjlb.setHref("api/origan/list_search"+"?where=otype&where_val=3");
        tabjlb.setSubtype(1);
        tabjlb.setToken("4000372996organjlb");
        SubTab tabxh = new SubTab();
        tabxh.setType(6);
        tabxh.setFixed(true);
        tabxh.setNeedLogin(false);
        tabxh.setHref("api/origan/list_search"+"?where=otype&where_val=2");
        tabxh.setSubtype(1);
        tabxh.setToken("4000372996organxh");
        SubTab tabzl = new SubTab();
        tabzl.setType(6);
        tabzl.setFixed(true);
        tabzl.setNeedLogin(false);
        tabzl.setHref("api/origan/list_search"+"?where=otype&where_val=5");
        tabzl.setSubtype(1);
        tabzl.setToken("4000372996organzl");
        SubTab tabgs = new SubTab();
        tabgs.setType(6);
        tabgs.setFixed(true);
        tabgs.setNeedLogin(false);
        tabgs.setHref("api/origan/list_search"+"?where=otype&where_val=6");
        tabgs.setSubtype(1);
        tabgs.setToken("4000372996organgs");
        // Each page gets its own Bundle holding only its SubTab under "sub_tab", the same key
        // every pager in this package uses.
        Bundle bundle_all = new Bundle();
        bundle_all.putSerializable("sub_tab", taball);
        Bundle bundle_gp = new Bundle();
        bundle_gp.putSerializable("sub_tab", tabgp);
        Bundle bundle_jlb = new Bundle();
        bundle_jlb.putSerializable("sub_tab", tabjlb);
        Bundle bundle_xh = new Bundle();
        bundle_xh.putSerializable("sub_tab", tabxh);
        Bundle bundle_zl = new Bundle();
        bundle_zl.putSerializable("sub_tab", tabzl);
        Bundle bundle_gs = new Bundle();
        bundle_gs.putSerializable("sub_tab", tabgs);
        // Array order is tab order; each title is paired with the bundle built for it above.
        return new PagerInfo[]{
                new PagerInfo("全部", OriganSubFragment.class, bundle_all),
                new PagerInfo("公棚", OriganSubFragment.class, bundle_gp),
                new PagerInfo("俱乐部", OriganSubFragment.class, bundle_jlb),
                new PagerInfo("协会", OriganSubFragment.class, bundle_xh),
                new PagerInfo("专栏", OriganSubFragment.class, bundle_zl),
                new PagerInfo("鸽舍", OriganSubFragment.class, bundle_gs),
        };
    }

    @Override
    protected int getTitleRes() {
        return R.string.main_tab_name_origan;
    }

    @Override
    protected int getIconRes() {
        return R.mipmap.btn_search_normal;
    }

    @Override
    protected View.OnClickListener getIconClickListener() {
        // A new listener is returned on each call; clicking the icon only shows a short message
        // and opens no other screen.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.showToast("点击查询");
            }
        };
    }



}
