/*
 * Looks up the required view R.id.tv_deposit in the given source and stores it, cast, in the
 * activity's tv_deposit field; unbind sets that field back to null.
 */
package com.evravex.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class LiveDepositActivity$$ViewBinder<T extends LiveDepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tv_deposit'");
    target.tv_deposit = finder.castView(view, R.id.tv_deposit, "field 'tv_deposit'");
  }

  @Override public void unbind(T target) {
    target.tv_deposit = null;
  }
}
