/*
 * Fills the three view fields of MsgListAdapter.InfoViewHolder from the item layout by id, casting
 * each found view to the field's type. unbind clears the same fields, so the holder stops holding
 * the views.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class MsgListAdapter$InfoViewHolder$$ViewBinder<T extends MsgListAdapter.InfoViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so every id used here must
    // exist in the inflated view.
    view = finder.findRequiredView(source, R.id.username, "field 'item_username'");
    target.item_username = finder.castView(view, R.id.username, "field 'item_username'");
    view = finder.findRequiredView(source, R.id.msg_text, "field 'item_msgtext'");
    target.item_msgtext = finder.castView(view, R.id.msg_text, "field 'item_msgtext'");
    view = finder.findRequiredView(source, R.id.iv_notice, "field 'item_notice'");
    target.item_notice = finder.castView(view, R.id.iv_notice, "field 'item_notice'");
  }

  @Override public void unbind(T target) {
    target.item_username = null;
    target.item_msgtext = null;
    target.item_notice = null;
  }
}
