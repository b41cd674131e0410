/*
 * Fills the four view fields of MsgListAdapter.ViewHolder (name, text, time and portrait) by
 * looking up each required id in the item layout and casting it to the field's type. unbind nulls
 * those same fields, so the holder no longer references the views after the row is released.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class MsgListAdapter$ViewHolder$$ViewBinder<T extends MsgListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the inflated layout, or findRequiredView fails and the holder cannot
    // be built.
    view = finder.findRequiredView(source, R.id.username, "field 'item_username'");
    target.item_username = finder.castView(view, R.id.username, "field 'item_username'");
    view = finder.findRequiredView(source, R.id.msg_text, "field 'item_msgtext'");
    target.item_msgtext = finder.castView(view, R.id.msg_text, "field 'item_msgtext'");
    view = finder.findRequiredView(source, R.id.msg_tmr, "field 'item_msgtmr'");
    target.item_msgtmr = finder.castView(view, R.id.msg_tmr, "field 'item_msgtmr'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'item_portrait'");
    target.item_portrait = finder.castView(view, R.id.iv_portrait, "field 'item_portrait'");
  }

  @Override public void unbind(T target) {
    target.item_username = null;
    target.item_msgtext = null;
    target.item_msgtmr = null;
    target.item_portrait = null;
  }
}
