/*
 * Binds the twelve view fields of OrderListAdapter.ViewHolder to the views in an inflated row, and
 * clears them again on unbind. bind finds each view by its resource id inside source, casts it to
 * the field's type and stores it on target. unbind sets those same fields back to null. The
 * id-to-field pairs here must match the @Bind annotations in OrderListAdapter.ViewHolder.
 */
package com.evravex.app.improve.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind in the ViewHolder constructor. Every lookup
   * is required, so a missing id makes ButterKnife throw, and the binding stops there. This means
   * item_sale_order must contain all twelve ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used only in ButterKnife's error message when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_orderno, "field 'item_orderno'");
    target.item_orderno = finder.castView(view, R.id.tv_orderno, "field 'item_orderno'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'item_money'");
    target.item_money = finder.castView(view, R.id.tv_money, "field 'item_money'");
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'item_name'");
    target.item_name = finder.castView(view, R.id.tv_sale_name, "field 'item_name'");
    view = finder.findRequiredView(source, R.id.tv_sale_info, "field 'item_num'");
    target.item_num = finder.castView(view, R.id.tv_sale_info, "field 'item_num'");
    // castView returns the field's own type, so iv_pic must be an ImageView here and btn_action
    // must be a Button below, or the cast fails.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'item_portrait'");
    target.item_portrait = finder.castView(view, R.id.iv_pic, "field 'item_portrait'");
    view = finder.findRequiredView(source, R.id.tv_currprice, "field 'item_currprice'");
    target.item_currprice = finder.castView(view, R.id.tv_currprice, "field 'item_currprice'");
    view = finder.findRequiredView(source, R.id.tv_sale_time, "field 'item_time'");
    target.item_time = finder.castView(view, R.id.tv_sale_time, "field 'item_time'");
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btn_action'");
    target.btn_action = finder.castView(view, R.id.btn_action, "field 'btn_action'");
    view = finder.findRequiredView(source, R.id.tv_ordertype, "field 'item_ordertype'");
    target.item_ordertype = finder.castView(view, R.id.tv_ordertype, "field 'item_ordertype'");
    view = finder.findRequiredView(source, R.id.tv_expressid, "field 'item_expressid'");
    target.item_expressid = finder.castView(view, R.id.tv_expressid, "field 'item_expressid'");
    view = finder.findRequiredView(source, R.id.tv_pricetype, "field 'item_pricetype'");
    target.item_pricetype = finder.castView(view, R.id.tv_pricetype, "field 'item_pricetype'");
    view = finder.findRequiredView(source, R.id.tv_addtime, "field 'item_addtime'");
    target.item_addtime = finder.castView(view, R.id.tv_addtime, "field 'item_addtime'");
  }

  /**
   * Only the twelve bound views are nulled; the holder's item_money_textsize float is left as it
   * is.
   */
  @Override public void unbind(T target) {
    target.item_orderno = null;
    target.item_money = null;
    target.item_name = null;
    target.item_num = null;
    target.item_portrait = null;
    target.item_currprice = null;
    target.item_time = null;
    target.btn_action = null;
    target.item_ordertype = null;
    target.item_expressid = null;
    target.item_pricetype = null;
    target.item_addtime = null;
  }
}
