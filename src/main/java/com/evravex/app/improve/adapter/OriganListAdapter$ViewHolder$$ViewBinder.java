/*
 * Connects each field of the OriganListAdapter view holder to the matching view in an inflated
 * row, and disconnects them again. bind looks up twelve views by id in the source row, casts each
 * one to the field's declared type and stores it on the holder. unbind clears the same twelve
 * fields to null. These ids are the ones named in the holder's @Bind annotations, so an id changed
 * in one place must also change in the other.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class OriganListAdapter$ViewHolder$$ViewBinder<T extends com.evravex.app.improve.adapter.OriganListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each pair of lines first finds the view and then casts
    // and assigns it. The quoted field name is used only in the error reported when a required
    // view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
    view = finder.findRequiredView(source, R.id.item_anim, "field 'item_anim'");
    target.item_anim = finder.castView(view, R.id.item_anim, "field 'item_anim'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'item_img'");
    target.item_img = finder.castView(view, R.id.item_img, "field 'item_img'");
    view = finder.findRequiredView(source, R.id.item_leixing, "field 'item_leixing'");
    target.item_leixing = finder.castView(view, R.id.item_leixing, "field 'item_leixing'");
    view = finder.findRequiredView(source, R.id.item_season, "field 'item_season'");
    target.item_season = finder.castView(view, R.id.item_season, "field 'item_season'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'item_time'");
    target.item_time = finder.castView(view, R.id.item_time, "field 'item_time'");
    view = finder.findRequiredView(source, R.id.item_status_close, "field 'item_status_close'");
    target.item_status_close = finder.castView(view, R.id.item_status_close, "field 'item_status_close'");
    view = finder.findRequiredView(source, R.id.item_status_game, "field 'item_status_game'");
    target.item_status_game = finder.castView(view, R.id.item_status_game, "field 'item_status_game'");
    view = finder.findRequiredView(source, R.id.item_status_ori, "field 'item_status_ori'");
    target.item_status_ori = finder.castView(view, R.id.item_status_ori, "field 'item_status_ori'");
    view = finder.findRequiredView(source, R.id.item_status_num, "field 'item_status_num'");
    target.item_status_num = finder.castView(view, R.id.item_status_num, "field 'item_status_num'");
    view = finder.findRequiredView(source, R.id.item_layout_look, "field 'item_layout_look'");
    target.item_layout_look = finder.castView(view, R.id.item_layout_look, "field 'item_layout_look'");
    view = finder.findRequiredView(source, R.id.item_look_num, "field 'item_look_num'");
    target.item_look_num = finder.castView(view, R.id.item_look_num, "field 'item_look_num'");
  }

  @Override
  public void unbind(T target) {
    // Setting every field to null drops the holder's references to the row's views, so each field
    // must be bound again before it is used.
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
