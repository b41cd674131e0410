/*
 * Looks up the price, ring-info, name, status and picture widgets of an auction row by resource id
 * and stores them in the matching AuctionListItemAdapter.ViewHolder fields. The ImageView and
 * TextView fields are cast through castView, and unbind sets all five fields back to null.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class AuctionListItemAdapter$ViewHolder$$ViewBinder<T extends AuctionListItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so each of
    // these ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.tv_currprice, "field 'item_price'");
    target.item_price = (TextView) finder.castView(view, R.id.tv_currprice, "field 'item_price'");
    view = finder.findRequiredView(source, R.id.tv_sale_info, "field 'item_num'");
    target.item_num = (TextView) finder.castView(view, R.id.tv_sale_info, "field 'item_num'");
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'item_name'");
    target.item_name = (TextView) finder.castView(view, R.id.tv_sale_name, "field 'item_name'");
    view = finder.findRequiredView(source, R.id.tv_sale_time, "field 'item_time'");
    target.item_time = (TextView) finder.castView(view, R.id.tv_sale_time, "field 'item_time'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'item_portrait'");
    target.item_portrait = (ImageView) finder.castView(view, R.id.iv_pic, "field 'item_portrait'");
  }

  @Override public void unbind(T target) {
    target.item_price = null;
    target.item_num = null;
    target.item_name = null;
    target.item_time = null;
    target.item_portrait = null;
  }
}
