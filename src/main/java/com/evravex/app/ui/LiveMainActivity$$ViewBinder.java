/*
 * Binds the five views of the live main screen (toolbar, tab strip, pager, round logo image and
 * nickname text). Each one is looked up as a required view in the source and cast into the
 * matching field of LiveMainActivity.
 */
package com.evravex.app.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveMainActivity$$ViewBinder<T extends LiveMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_main_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.live_main_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.live_main_tab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.live_main_tab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.live_main_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.live_main_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_logo_portrait, "field 'mLogoPortrait'");
    target.mLogoPortrait = finder.castView(view, R.id.iv_logo_portrait, "field 'mLogoPortrait'");
    view = finder.findRequiredView(source, R.id.tv_logo_nick, "field 'mLogoNick'");
    target.mLogoNick = finder.castView(view, R.id.tv_logo_nick, "field 'mLogoNick'");
  }

  /**
   * Sets every bound field back to null so the activity stops holding those views; any field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mLogoPortrait = null;
    target.mLogoNick = null;
  }
}
