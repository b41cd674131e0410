/*
 * Binds the views of an AuctionActivity layout to its fields and clears them again. bind looks up
 * each view by resource id through the ButterKnife finder and casts it to the field's declared
 * type where that type is narrower than View. The description passed with each lookup names the
 * field in the error raised if the view is absent. unbind sets the same thirteen fields back to
 * null.
 */
package com.evravex.app.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

/**
 * The type parameter lets one binder fill AuctionActivity or a subclass of it. Fields are assigned
 * directly, so they must stay non-private and the binder must stay in the same package.
 */
public class AuctionActivity$$ViewBinder<T extends com.evravex.app.ui.AuctionActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The viewpager id is bound to the field rl, a RelativeLayout in the activity, not to a
        // ViewPager. castView infers its result type from the field it is assigned to.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'rl'");
        target.rl = finder.castView(view, R.id.viewpager, "field 'rl'");
        view = finder.findRequiredView(source, R.id.rl_nowifi, "field 'rl_nowifi'");
        // rl_nowifi, tv_mobilehint and mViewRet are declared as plain View, so their lookups are
        // assigned without a cast.
        target.rl_nowifi = view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.iv_ads, "field 'imgAds'");
        target.imgAds = finder.castView(view, R.id.iv_ads, "field 'imgAds'");
        view = finder.findRequiredView(source, R.id.iv_ologo, "field 'imgLogo'");
        target.imgLogo = finder.castView(view, R.id.iv_ologo, "field 'imgLogo'");
        view = finder.findRequiredView(source, R.id.tv_titlename, "field 'tv_titlename'");
        target.tv_titlename = finder.castView(view, R.id.tv_titlename, "field 'tv_titlename'");
        view = finder.findRequiredView(source, R.id.tv_goplay, "field 'mTVGoPlay'");
        target.mTVGoPlay = finder.castView(view, R.id.tv_goplay, "field 'mTVGoPlay'");
        view = finder.findRequiredView(source, R.id.pb_load, "field 'mLoadPB'");
        target.mLoadPB = finder.castView(view, R.id.pb_load, "field 'mLoadPB'");
        view = finder.findRequiredView(source, R.id.tv_mobilehint, "field 'tv_mobilehint'");
        target.tv_mobilehint = view;

        // The tab strip and the page container bound here are linked by the activity only after
        // its fragments are created.
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'mLayoutTab'");
        target.mLayoutTab = finder.castView(view, R.id.tabLayout, "field 'mLayoutTab'");

        view = finder.findRequiredView(source, R.id.vp_live, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_live, "field 'mViewPager'");

        view = finder.findRequiredView(source, R.id.iv_ret, "field 'mViewRet'");
        target.mViewRet = view;
    }

    /**
     * Clears exactly the fields bind set, so the activity keeps no view references after
     * unbinding. Any field added to bind should be nulled here as well.
     */
    @Override
    public void unbind(T target) {

        target.rl = null;
        target.rl_nowifi = null;
        target.tv_title = null;
        target.tv_content = null;
        target.imgAds = null;
        target.imgLogo = null;
        target.tv_titlename = null;
        target.mTVGoPlay = null;
        target.mLoadPB = null;
        target.tv_mobilehint = null;

        target.mLayoutTab = null;
        target.mViewPager = null;
        target.mViewRet = null;
    }
}
