/*
 * Looks up each widget of an address row by its resource id in the source and stores it in the
 * matching field of an AddrListAdapter.ViewHolder. Fields typed as TextView or CheckBox are cast
 * through castView, while unbind sets the same seven fields back to null so the holder no longer
 * holds the row's views.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class AddrListAdapter$ViewHolder$$ViewBinder<T extends AddrListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not present, so the
    // row layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'item_name'");
    target.item_name = (TextView) finder.castView(view, R.id.tv_name, "field 'item_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'item_phone'");
    target.item_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'item_phone'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'item_addr'");
    target.item_addr = (TextView) finder.castView(view, R.id.tv_addr, "field 'item_addr'");
    view = finder.findRequiredView(source, R.id.cb_default, "field 'item_default'");
    target.item_default = (CheckBox) finder.castView(view, R.id.cb_default, "field 'item_default'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'item_edit'");
    // The edit, delete and row-frame fields are declared as plain View, so they take the found
    // view without a castView call.
    target.item_edit = view;
    view = finder.findRequiredView(source, R.id.tv_del, "field 'item_del'");
    target.item_del = view;
    view = finder.findRequiredView(source, R.id.fg_addr, "field 'item_fraddr'");
    target.item_fraddr = view;
  }

  /**
   * Clears exactly the fields that bind filled; a field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.item_name = null;
    target.item_phone = null;
    target.item_addr = null;
    target.item_default = null;
    target.item_edit = null;
    target.item_del = null;
    target.item_fraddr = null;
  }
}
