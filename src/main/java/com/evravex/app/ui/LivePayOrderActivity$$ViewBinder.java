/*
 * Connects LivePayOrderActivity's view fields and its click handler to the views of an inflated
 * layout. bind looks up each view by id, casts it to the field's declared type and stores it on
 * the target. It then gives the address row and the action button a click listener that forwards
 * to target.onClick, where the view id picks the branch. unbind clears the same ten view fields,
 * but the click listeners stay on their views.
 */
package com.evravex.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evravex.app.R;
import com.evravex.app.improve.widget.NumberPickerView;

public class LivePayOrderActivity$$ViewBinder<T extends LivePayOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field or method description when its id is
   * absent from the source, so every id listed here must exist in the screen's layout. castView
   * then checks the found view against the field type before assigning it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'item_portrait'");
    target.item_portrait = finder.castView(view, R.id.iv_pic, "field 'item_portrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'item_name'");
    target.item_name = finder.castView(view, R.id.tv_name, "field 'item_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'item_phone'");
    target.item_phone = finder.castView(view, R.id.tv_phone, "field 'item_phone'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'item_addr'");
    target.item_addr = finder.castView(view, R.id.tv_addr, "field 'item_addr'");
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'item_sale_name'");
    target.item_sale_name = finder.castView(view, R.id.tv_sale_name, "field 'item_sale_name'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'item_sale_num'");
    target.item_sale_num = finder.castView(view, R.id.tv_num, "field 'item_sale_num'");
    view = finder.findRequiredView(source, R.id.tv_currprice, "field 'item_currprice'");
    target.item_currprice = finder.castView(view, R.id.tv_currprice, "field 'item_currprice'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'item_money'");
    target.item_money = finder.castView(view, R.id.tv_money, "field 'item_money'");
    view = finder.findRequiredView(source, R.id.shop_num, "field 'mNumView'");
    target.mNumView = finder.castView(view, R.id.shop_num, "field 'mNumView'");
    view = finder.findRequiredView(source, R.id.tv_oname, "field 'item_oname'");
    target.item_oname = finder.castView(view, R.id.tv_oname, "field 'item_oname'");
    // Both listeners are debouncing wrappers, so a second tap that arrives right after the first
    // is dropped instead of opening the address page or the payment dialog twice.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.item_portrait = null;
    target.item_name = null;
    target.item_phone = null;
    target.item_addr = null;
    target.item_sale_name = null;
    target.item_sale_num = null;
    target.item_currprice = null;
    target.item_money = null;
    target.mNumView = null;
    target.item_oname = null;
  }
}
