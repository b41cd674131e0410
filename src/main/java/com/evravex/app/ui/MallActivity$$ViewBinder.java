/*
 * Connects MallActivity's tab strip, pager, countdown label and item image fields to views of an
 * inflated layout by id, casting each view to its field type. unbind sets the same four fields
 * back to null.
 */
package com.evravex.app.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class MallActivity$$ViewBinder<T extends MallActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so binding fails with the quoted field name if the layout lacks any
   * of these four ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mLayoutTab'");
    target.mLayoutTab = finder.castView(view, R.id.tabLayout, "field 'mLayoutTab'");
    view = finder.findRequiredView(source, R.id.vp_live, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_live, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_timeout, "field 'tv_timeout'");
    target.tv_timeout = finder.castView(view, R.id.tv_timeout, "field 'tv_timeout'");
    view = finder.findRequiredView(source, R.id.iv_item, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.iv_item, "field 'mImg'");
  }

  @Override
  public void unbind(T target) {
    target.mLayoutTab = null;
    target.mViewPager = null;
    target.tv_timeout = null;
    target.mImg = null;
  }
}
