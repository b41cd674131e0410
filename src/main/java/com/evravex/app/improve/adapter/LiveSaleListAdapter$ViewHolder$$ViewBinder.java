/*
 * Fills the six view fields of a LiveSaleListAdapter.ViewHolder from a row view, and clears them
 * again. bind looks up each id through the finder as a required view and casts it to the field's
 * type, so a missing id or a wrong view type fails during binding. unbind sets the same six fields
 * back to null, so the holder no longer points at the row's views.
 */
package com.evravex.app.improve.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class LiveSaleListAdapter$ViewHolder$$ViewBinder<T extends LiveSaleListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'item_name'");
    target.item_name = finder.castView(view, R.id.tv_sale_name, "field 'item_name'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'item_num'");
    target.item_num = finder.castView(view, R.id.tv_num, "field 'item_num'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'item_portrait'");
    target.item_portrait = finder.castView(view, R.id.iv_pic, "field 'item_portrait'");
    view = finder.findRequiredView(source, R.id.tv_currprice, "field 'item_currprice'");
    target.item_currprice = finder.castView(view, R.id.tv_currprice, "field 'item_currprice'");
    // item_shoping_car is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.iv_shoping_car, "field 'item_shoping_car'");
    target.item_shoping_car = view;
    view = finder.findRequiredView(source, R.id.tb_online, "field 'item_tb'");
    target.item_tb = finder.castView(view, R.id.tb_online, "field 'item_tb'");
  }

  @Override public void unbind(T target) {
    target.item_name = null;
    target.item_num = null;
    target.item_portrait = null;
    target.item_currprice = null;
    target.item_shoping_car = null;
    target.item_tb = null;
  }
}
