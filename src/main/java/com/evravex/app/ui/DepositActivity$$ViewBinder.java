/*
 * Binds DepositActivity's balance label and deposit button by id. The button is kept as a plain
 * View with no cast, and unbind nulls both fields.
 */
package com.evravex.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class DepositActivity$$ViewBinder<T extends DepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tv_deposit'");
    target.tv_deposit = finder.castView(view, R.id.tv_deposit, "field 'tv_deposit'");
    view = finder.findRequiredView(source, R.id.btn_deposit, "field 'btnDeposit'");
    target.btnDeposit = view;
  }

  @Override
  public void unbind(T target) {
    target.tv_deposit = null;
    target.btnDeposit = null;
  }
}
