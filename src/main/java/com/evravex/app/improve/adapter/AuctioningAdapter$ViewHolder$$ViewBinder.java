/*
 * Looks up seven widgets of a running-auction row by resource id and stores them in the matching
 * AuctioningAdapter.ViewHolder fields. The time, name, ring-info and price views are cast to
 * TextView, the picture and status views to ImageView, and the background is kept as a plain View.
 * unbind sets the same seven fields back to null.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class AuctioningAdapter$ViewHolder$$ViewBinder<T extends AuctioningAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not present, so the
    // item_auctioning layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'item_time'");
    target.item_time = (TextView) finder.castView(view, R.id.tv_time, "field 'item_time'");
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'item_name'");
    target.item_name = (TextView) finder.castView(view, R.id.tv_sale_name, "field 'item_name'");
    view = finder.findRequiredView(source, R.id.tv_sale_info, "field 'item_num'");
    target.item_num = (TextView) finder.castView(view, R.id.tv_sale_info, "field 'item_num'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'item_portrait'");
    target.item_portrait = (ImageView) finder.castView(view, R.id.iv_pic, "field 'item_portrait'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'item_status'");
    target.item_status = (ImageView) finder.castView(view, R.id.iv_status, "field 'item_status'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'item_price'");
    target.item_price = (TextView) finder.castView(view, R.id.tv_money, "field 'item_price'");
    // The background field is declared as a plain View, so the found view is stored without a
    // castView call.
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'item_bg'");
    target.item_bg = view;
  }

  /**
   * Clears exactly the fields that bind filled; a field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.item_time = null;
    target.item_name = null;
    target.item_num = null;
    target.item_portrait = null;
    target.item_status = null;
    target.item_price = null;
    target.item_bg = null;
  }
}
