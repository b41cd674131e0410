/*
 * Binds the six views of a LiveNumberFragment layout into the fragment's fields: the advert image,
 * the ProgressWebView and the layout that wraps it, and the error panel with its title and content
 * text views. bind looks up each id as a required view and casts it to the field's declared type.
 * If an id is missing or a view has a different class, binding fails. unbind sets every one of
 * these fields back to null.
 */
package com.evravex.app.improve.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;
import com.evravex.app.improve.base.ProgressWebView;

public class LiveNumberFragment$$ViewBinder<T extends LiveNumberFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_number_img, "field 'mImg'");
    target.mImg = (ImageView) finder.castView(view, R.id.live_number_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.live_number_wv, "field 'mWv'");
    target.mWv = (ProgressWebView) finder.castView(view, R.id.live_number_wv, "field 'mWv'");
    view = finder.findRequiredView(source, R.id.layout_number_error, "field 'mRl'");
    target.mRl = (RelativeLayout) finder.castView(view, R.id.layout_number_error, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent'");
    target.mContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.layout_number_web, "field 'mLl'");
    target.mLl = (LinearLayout) finder.castView(view, R.id.layout_number_web, "field 'mLl'");
  }

  /**
   * After this runs, all six view fields are null, so the fragment must not touch them until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.mImg = null;
    target.mWv = null;
    target.mRl = null;
    target.mTitle = null;
    target.mContent = null;
    target.mLl = null;
  }
}
