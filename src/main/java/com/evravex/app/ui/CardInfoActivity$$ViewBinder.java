/*
 * Binds CardInfoActivity's four bank-card form fields to layout views by id and routes the confirm
 * button's clicks to the activity's onClick. Each view is required and cast to the field's
 * declared type. unbind nulls the four fields but leaves the click listener in place.
 */
package com.evravex.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evravex.app.R;

public class CardInfoActivity$$ViewBinder<T extends CardInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'item_name'");
    target.item_name = finder.castView(view, R.id.et_name, "field 'item_name'");
    view = finder.findRequiredView(source, R.id.et_cardno, "field 'item_cardno'");
    target.item_cardno = finder.castView(view, R.id.et_cardno, "field 'item_cardno'");
    // The tv_ ids are cast into EditText fields, so these layout views must be EditTexts, or the
    // cast fails when bind runs.
    view = finder.findRequiredView(source, R.id.tv_bankname, "field 'item_bankname'");
    target.item_bankname = finder.castView(view, R.id.tv_bankname, "field 'item_bankname'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'item_remark'");
    target.item_remark = finder.castView(view, R.id.tv_remark, "field 'item_remark'");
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
    target.item_name = null;
    target.item_cardno = null;
    target.item_bankname = null;
    target.item_remark = null;
  }
}
