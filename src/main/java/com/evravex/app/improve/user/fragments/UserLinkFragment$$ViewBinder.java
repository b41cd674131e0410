/*
 * Binds the iv_origan and tv_origname fields of a UserLinkFragment and sends btn_ok clicks through
 * a debouncing listener to target.onClick. Each lookup is required, so the layout must contain all
 * three ids. unbind clears only the two fields and leaves the button's listener in place.
 */
package com.evravex.app.improve.user.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evravex.app.R;

public class UserLinkFragment$$ViewBinder<T extends UserLinkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_origan, "field 'iv_origan'");
    target.iv_origan = finder.castView(view, R.id.iv_origan, "field 'iv_origan'");
    view = finder.findRequiredView(source, R.id.tv_origname, "field 'tv_origname'");
    target.tv_origname = finder.castView(view, R.id.tv_origname, "field 'tv_origname'");
    // btn_ok has no field; the fragment reaches it through findView when it shows it.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_origan = null;
    target.tv_origname = null;
  }
}
