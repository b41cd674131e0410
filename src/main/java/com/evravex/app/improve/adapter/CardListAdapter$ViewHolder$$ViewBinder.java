/*
 * Looks up the name, phone, address and frame widgets of a card row by resource id and stores them
 * in the matching CardListAdapter.ViewHolder fields. The three text widgets are cast to TextView,
 * and unbind sets all four fields back to null.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class CardListAdapter$ViewHolder$$ViewBinder<T extends CardListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'item_name'");
    target.item_name = (TextView) finder.castView(view, R.id.tv_name, "field 'item_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'item_phone'");
    target.item_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'item_phone'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'item_addr'");
    target.item_addr = (TextView) finder.castView(view, R.id.tv_addr, "field 'item_addr'");
    // The frame field is a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.fg_addr, "field 'item_fraddr'");
    target.item_fraddr = view;
  }

  @Override public void unbind(T target) {
    target.item_name = null;
    target.item_phone = null;
    target.item_addr = null;
    target.item_fraddr = null;
  }
}
