/*
 * Binds the required tv_deposit view of the layout into a UserScoreActivity on bind, where
 * ButterKnife fails if the id is missing, and clears the field on unbind.
 */
package com.evravex.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class UserScoreActivity$$ViewBinder<T extends UserScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tv_deposit'");
    target.tv_deposit = finder.castView(view, R.id.tv_deposit, "field 'tv_deposit'");
  }

  @Override
  public void unbind(T target) {
    target.tv_deposit = null;
  }
}
