/*
 * Wires PayOrderActivity's views and clicks. bind looks up each required id in source, casts it to
 * the field's type and assigns it to the target's field. Three clickable ids share target.onClick
 * through DebouncingOnClickListener, which drops rapid repeated clicks. unbind nulls the eleven
 * view fields but leaves the click listeners on the views.
 */
package com.evravex.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evravex.app.R;

/**
 * T is bounded by PayOrderActivity so the package-private view fields and onClick can be reached
 * directly.
 */
public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the description string, such as "field
    // 'item_sale_name'", in the error.
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'item_sale_name'");
    target.item_sale_name = finder.castView(view, R.id.tv_sale_name, "field 'item_sale_name'");
    // Field names do not all follow their ids: tv_sale_info fills item_num, tv_oname fills
    // item_orderno and tv_sale_time fills item_other.
    view = finder.findRequiredView(source, R.id.tv_sale_info, "field 'item_num'");
    target.item_num = finder.castView(view, R.id.tv_sale_info, "field 'item_num'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'item_portrait'");
    target.item_portrait = finder.castView(view, R.id.iv_pic, "field 'item_portrait'");
    view = finder.findRequiredView(source, R.id.tv_currprice, "field 'item_currprice'");
    target.item_currprice = finder.castView(view, R.id.tv_currprice, "field 'item_currprice'");
    view = finder.findRequiredView(source, R.id.tv_pricetype, "field 'item_pricetype'");
    target.item_pricetype = finder.castView(view, R.id.tv_pricetype, "field 'item_pricetype'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'item_money'");
    target.item_money = finder.castView(view, R.id.tv_money, "field 'item_money'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'item_name'");
    target.item_name = finder.castView(view, R.id.tv_name, "field 'item_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'item_phone'");
    target.item_phone = finder.castView(view, R.id.tv_phone, "field 'item_phone'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'item_addr'");
    target.item_addr = finder.castView(view, R.id.tv_addr, "field 'item_addr'");
    view = finder.findRequiredView(source, R.id.tv_oname, "field 'item_orderno'");
    target.item_orderno = finder.castView(view, R.id.tv_oname, "field 'item_orderno'");
    view = finder.findRequiredView(source, R.id.tv_sale_time, "field 'item_other'");
    target.item_other = finder.castView(view, R.id.tv_sale_time, "field 'item_other'");
    // The three click ids must match the activity's @OnClick list, since its switch dispatches on
    // v.getId().
    view = finder.findRequiredView(source, R.id.btn_action, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields keeps the target from holding views after it unbinds.
   */
  @Override public void unbind(T target) {
    target.item_sale_name = null;
    target.item_num = null;
    target.item_portrait = null;
    target.item_currprice = null;
    target.item_pricetype = null;
    target.item_money = null;
    target.item_name = null;
    target.item_phone = null;
    target.item_addr = null;
    target.item_orderno = null;
    target.item_other = null;
  }
}
