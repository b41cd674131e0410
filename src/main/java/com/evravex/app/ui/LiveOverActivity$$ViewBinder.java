/*
 * Binds the portrait and name views of the end-of-live screen and routes taps on tv_ok to the
 * activity's onClick. The click goes through DebouncingOnClickListener, which drops rapid repeat
 * clicks.
 */
package com.evravex.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evravex.app.R;

public class LiveOverActivity$$ViewBinder<T extends com.evravex.app.ui.LiveOverActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mPortrait'");
    target.mPortrait = finder.castView(view, R.id.iv_portrait, "field 'mPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listener set on tv_ok in bind stays on that view.
   */
  @Override public void unbind(T target) {
    target.mPortrait = null;
    target.mName = null;
  }
}
