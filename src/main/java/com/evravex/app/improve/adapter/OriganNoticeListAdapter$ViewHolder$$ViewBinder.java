/*
 * Fills the two TextView fields of the OriganNoticeListAdapter holder from a notice row and clears
 * them on unbind. The field names differ from the ids: item_addtime comes from tv_addtime and
 * item_title from tv_title. These ids must match the holder's @Bind annotations.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class OriganNoticeListAdapter$ViewHolder$$ViewBinder<T extends com.evravex.app.improve.adapter.OriganNoticeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_addtime, "field 'item_addtime'");
    target.item_addtime = finder.castView(view, R.id.tv_addtime, "field 'item_addtime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.tv_title, "field 'item_title'");
  }

  @Override
  public void unbind(T target) {
    target.item_addtime = null;
    target.item_title = null;
  }
}
