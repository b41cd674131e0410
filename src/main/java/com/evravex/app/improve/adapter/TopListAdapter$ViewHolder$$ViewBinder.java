/*
 * Binds TopListAdapter.ViewHolder's four views by id within the given source, throwing from
 * findRequiredView if any view is missing. unbind sets all four fields back to null.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class TopListAdapter$ViewHolder$$ViewBinder<T extends TopListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'item_money'");
    target.item_money = finder.<TextView>castView(view, R.id.tv_money, "field 'item_money'");
    // item_addtime is taken from R.id.msg_tmr; the adapter writes a role label into it rather than
    // a time.
    view = finder.findRequiredView(source, R.id.msg_tmr, "field 'item_addtime'");
    target.item_addtime = finder.<TextView>castView(view, R.id.msg_tmr, "field 'item_addtime'");
    view = finder.findRequiredView(source, R.id.username, "field 'item_username'");
    target.item_username = finder.<TextView>castView(view, R.id.username, "field 'item_username'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'item_portrait'");
    target.item_portrait = finder.<ImageView>castView(view, R.id.iv_portrait, "field 'item_portrait'");
  }

  @Override public void unbind(T target) {
    target.item_money = null;
    target.item_addtime = null;
    target.item_username = null;
    target.item_portrait = null;
  }
}
