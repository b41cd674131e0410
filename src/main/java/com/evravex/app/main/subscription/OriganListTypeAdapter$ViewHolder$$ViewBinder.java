/*
 * Binds the twelve view fields of an OriganListTypeAdapter.ViewHolder from a row layout and clears
 * them again. ButterKnife's Finder matches each field to its view id, and the quoted field name is
 * reported if a view is missing or has the wrong type.
 */
package com.evravex.app.main.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

/**
 * The type parameter lets the same binder serve any ViewHolder subclass, since it only touches
 * fields declared on ViewHolder.
 */
public class OriganListTypeAdapter$ViewHolder$$ViewBinder<T extends OriganListTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = (TextView) finder.castView(view, R.id.item_title, "field 'item_title'");
    view = (View) finder.findRequiredView(source, R.id.item_anim, "field 'item_anim'");
    target.item_anim = (ImageView) finder.castView(view, R.id.item_anim, "field 'item_anim'");
    view = (View) finder.findRequiredView(source, R.id.item_img, "field 'item_img'");
    target.item_img = (ImageView) finder.castView(view, R.id.item_img, "field 'item_img'");
    view = (View) finder.findRequiredView(source, R.id.item_leixing, "field 'item_leixing'");
    target.item_leixing = (TextView) finder.castView(view, R.id.item_leixing, "field 'item_leixing'");
    view = (View) finder.findRequiredView(source, R.id.item_season, "field 'item_season'");
    target.item_season = (TextView) finder.castView(view, R.id.item_season, "field 'item_season'");
    view = (View) finder.findRequiredView(source, R.id.item_time, "field 'item_time'");
    target.item_time = (TextView) finder.castView(view, R.id.item_time, "field 'item_time'");
    view = (View) finder.findRequiredView(source, R.id.item_status_close, "field 'item_status_close'");
    target.item_status_close = (ImageView) finder.castView(view, R.id.item_status_close, "field 'item_status_close'");
    view = (View) finder.findRequiredView(source, R.id.item_status_game, "field 'item_status_game'");
    target.item_status_game = (ImageView) finder.castView(view, R.id.item_status_game, "field 'item_status_game'");
    view = (View) finder.findRequiredView(source, R.id.item_status_ori, "field 'item_status_ori'");
    target.item_status_ori = (ImageView) finder.castView(view, R.id.item_status_ori, "field 'item_status_ori'");
    view = (View) finder.findRequiredView(source, R.id.item_status_num, "field 'item_status_num'");
    target.item_status_num = (ImageView) finder.castView(view, R.id.item_status_num, "field 'item_status_num'");
    view = (View) finder.findRequiredView(source, R.id.item_layout_look, "field 'item_layout_look'");
    target.item_layout_look = (LinearLayout) finder.castView(view, R.id.item_layout_look, "field 'item_layout_look'");
    view = (View) finder.findRequiredView(source, R.id.item_look_num, "field 'item_look_num'");
    target.item_look_num = (TextView) finder.castView(view, R.id.item_look_num, "field 'item_look_num'");
  }

  /**
   * Nulls every reference that bind set, so the holder stops pointing at its views. bind must run
   * again before any of these fields is used.
   */
  @Override
  public void unbind(T target) {
    target.item_title = null;
    target.item_anim = null;
    target.item_img = null;
    target.item_leixing = null;
    target.item_season = null;
    target.item_time = null;
    target.item_status_close = null;
    target.item_status_game = null;
    target.item_status_ori = null;
    target.item_status_num = null;
    target.item_layout_look = null;
    target.item_look_num = null;
  }
}
