/*
 * Looks up the name, phone and address TextViews of SelectAddrListAdapter.ViewHolder by id under
 * the given source, and unbind sets the three fields back to null. Each lookup uses
 * findRequiredView, so a layout missing one of these ids fails at bind time instead of leaving a
 * field null.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class SelectAddrListAdapter$ViewHolder$$ViewBinder<T extends SelectAddrListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'item_name'");
    target.item_name = finder.<TextView>castView(view, R.id.tv_name, "field 'item_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'item_phone'");
    target.item_phone = finder.<TextView>castView(view, R.id.tv_phone, "field 'item_phone'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'item_addr'");
    target.item_addr = finder.<TextView>castView(view, R.id.tv_addr, "field 'item_addr'");
  }

  @Override public void unbind(T target) {
    target.item_name = null;
    target.item_phone = null;
    target.item_addr = null;
  }
}
