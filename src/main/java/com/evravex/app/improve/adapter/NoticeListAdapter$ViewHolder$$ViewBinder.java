/*
 * Connects the fields of NoticeListAdapter.ViewHolder to views in the notice row: bind looks up
 * each id as a required view and casts it into the matching field, and unbind sets all four fields
 * back to null.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class NoticeListAdapter$ViewHolder$$ViewBinder<T extends NoticeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error when the id is missing, and the quoted field name goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.tv_addtime, "field 'item_addtime'");
    target.item_addtime = finder.castView(view, R.id.tv_addtime, "field 'item_addtime'");
    view = finder.findRequiredView(source, R.id.tv_editor, "field 'item_editor'");
    target.item_editor = finder.castView(view, R.id.tv_editor, "field 'item_editor'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.tv_title, "field 'item_title'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'item_portrait'");
    target.item_portrait = finder.castView(view, R.id.iv_portrait, "field 'item_portrait'");
  }

  @Override
  public void unbind(T target) {
    target.item_addtime = null;
    target.item_editor = null;
    target.item_title = null;
    target.item_portrait = null;
  }
}
