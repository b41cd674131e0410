/*
 * Connects the four fields of the PayListAdapter holder to views in a row and clears them on
 * unbind. The ids and field names do not line up: tv_money feeds item_money, msg_tmr feeds
 * item_addtime, username feeds item_username and iv_portrait feeds item_portrait. The quoted field
 * names appear only in the error reported when a required view is missing or has the wrong type.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class PayListAdapter$ViewHolder$$ViewBinder<T extends com.evravex.app.improve.adapter.PayListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'item_money'");
    target.item_money = finder.castView(view, R.id.tv_money, "field 'item_money'");
    view = finder.findRequiredView(source, R.id.msg_tmr, "field 'item_addtime'");
    target.item_addtime = finder.castView(view, R.id.msg_tmr, "field 'item_addtime'");
    view = finder.findRequiredView(source, R.id.username, "field 'item_username'");
    target.item_username = finder.castView(view, R.id.username, "field 'item_username'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'item_portrait'");
    target.item_portrait = finder.castView(view, R.id.iv_portrait, "field 'item_portrait'");
  }

  @Override
  public void unbind(T target) {
    target.item_money = null;
    target.item_addtime = null;
    target.item_username = null;
    target.item_portrait = null;
  }
}
