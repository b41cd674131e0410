/*
 * Looks up the image view and web view of a LiveBackFragment layout by id, casts each one and
 * stores it in the fragment's mImg and mWv fields. unbind later clears both fields so the fragment
 * no longer holds those views.
 */
package com.evravex.app.improve.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class LiveBackFragment$$ViewBinder<T extends LiveBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_number_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.live_number_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.live_number_wv, "field 'mWv'");
    target.mWv = finder.castView(view, R.id.live_number_wv, "field 'mWv'");
  }

  @Override public void unbind(T target) {
    target.mImg = null;
    target.mWv = null;
  }
}
