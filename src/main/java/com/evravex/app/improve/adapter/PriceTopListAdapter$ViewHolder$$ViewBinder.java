/*
 * Connects the five fields of the PriceTopListAdapter holder to views in a row and clears them on
 * unbind. Several ids differ from the field names: tv_price feeds item_money, tv_time feeds
 * item_addtime, tv_name feeds item_username and iv_item_logo feeds item_logo. Each id must exist
 * in the row and match the holder's @Bind annotation, because a missing required view stops
 * binding with an error.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class PriceTopListAdapter$ViewHolder$$ViewBinder<T extends com.evravex.app.improve.adapter.PriceTopListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'item_money'");
    target.item_money = finder.castView(view, R.id.tv_price, "field 'item_money'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'item_addtime'");
    target.item_addtime = finder.castView(view, R.id.tv_time, "field 'item_addtime'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'item_username'");
    target.item_username = finder.castView(view, R.id.tv_name, "field 'item_username'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'item_portrait'");
    target.item_portrait = finder.castView(view, R.id.iv_portrait, "field 'item_portrait'");
    view = finder.findRequiredView(source, R.id.iv_item_logo, "field 'item_logo'");
    target.item_logo = finder.castView(view, R.id.iv_item_logo, "field 'item_logo'");
  }

  /**
   * Clearing all five fields drops the holder's references to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.item_money = null;
    target.item_addtime = null;
    target.item_username = null;
    target.item_portrait = null;
    target.item_logo = null;
  }
}
