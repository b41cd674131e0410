/*
 * Fills the four view fields of a MiMsgListAdapter.ViewHolder from a text row: username, message
 * text, msg_tmr text and portrait. bind looks up each id through the finder as a required view and
 * casts it to its field's type, so a missing id fails during binding. unbind nulls the same four
 * fields.
 */
package com.evravex.app.improve.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class MiMsgListAdapter$ViewHolder$$ViewBinder<T extends MiMsgListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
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
