/*
 * Fills and clears the five view fields of a gift row holder by resource id. bind looks up each
 * required view in the given source and casts it to the field's type, and unbind sets the same
 * fields back to null so the holder no longer references the row's views.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class GiftListAdapter$ViewHolder$$ViewBinder<T extends GiftListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view1;
    view1 = (View) finder.findRequiredView(source, R.id.item_coin, "field 'item_coin'");
    target.item_coin = (TextView) finder.castView(view1, R.id.item_coin, "field 'item_coin'");
    view1 = (View) finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = (TextView) finder.castView(view1, R.id.item_title, "field 'item_title'");
    view1 = (View) finder.findRequiredView(source, R.id.item_num, "field 'item_num'");
    target.item_num = (TextView) finder.castView(view1, R.id.item_num, "field 'item_num'");
    view1 = (View) finder.findRequiredView(source, R.id.item_icon, "field 'item_icon'");
    target.item_icon = (ImageView) finder.castView(view1, R.id.item_icon, "field 'item_icon'");
    // The row container stays a plain View, so no cast is needed. The name reported if the lookup
    // fails is the field name item_gift, not the id ll_gift.
    view1 = (View) finder.findRequiredView(source, R.id.ll_gift, "field 'item_gift'");
    target.item_gift = view1;
  }

  @Override public void unbind(T target) {
    target.item_coin = null;
    target.item_title = null;
    target.item_num = null;
    target.item_icon = null;
    target.item_gift = null;
  }
}
