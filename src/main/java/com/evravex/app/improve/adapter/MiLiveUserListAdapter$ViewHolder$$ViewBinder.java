/*
 * Fills the username, gold-coin and portrait fields of a MiLiveUserListAdapter.ViewHolder from a
 * row view, and clears them again. bind finds each id through the finder as a required view and
 * casts it to its field's type. unbind sets the three fields to null.
 */
package com.evravex.app.improve.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class MiLiveUserListAdapter$ViewHolder$$ViewBinder<T extends MiLiveUserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'item_username'");
    target.item_username = finder.castView(view, R.id.tv_name, "field 'item_username'");
    view = finder.findRequiredView(source, R.id.tv_goldcoin, "field 'item_goldcoin'");
    target.item_goldcoin = finder.castView(view, R.id.tv_goldcoin, "field 'item_goldcoin'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'item_portrait'");
    target.item_portrait = finder.castView(view, R.id.iv_portrait, "field 'item_portrait'");
  }

  @Override public void unbind(T target) {
    target.item_username = null;
    target.item_goldcoin = null;
    target.item_portrait = null;
  }
}
