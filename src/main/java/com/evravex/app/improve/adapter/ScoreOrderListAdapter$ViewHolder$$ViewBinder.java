/*
 * Connects each field of ScoreOrderListAdapter.ViewHolder to a view in the row layout, and clears
 * those fields again in unbind. bind looks up each id under the given source with
 * findRequiredView, which throws and names the quoted field if the view is absent. It then casts
 * the view to the field's type. unbind sets the same eleven fields to null. The ids and types here
 * must match the @Bind annotations on the holder, so adding, renaming or retyping a holder field
 * means changing both places.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class ScoreOrderListAdapter$ViewHolder$$ViewBinder<T extends ScoreOrderListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's itemView, passed in by the holder's ButterKnife.bind call; the local view
   * is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_orderno, "field 'item_orderno'");
    target.item_orderno = finder.<TextView>castView(view, R.id.tv_orderno, "field 'item_orderno'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'item_money'");
    target.item_money = finder.<TextView>castView(view, R.id.tv_money, "field 'item_money'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'item_num'");
    target.item_num = finder.<TextView>castView(view, R.id.tv_num, "field 'item_num'");
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'item_name'");
    target.item_name = finder.<TextView>castView(view, R.id.tv_sale_name, "field 'item_name'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'item_portrait'");
    target.item_portrait = finder.<ImageView>castView(view, R.id.iv_pic, "field 'item_portrait'");
    view = finder.findRequiredView(source, R.id.tv_currprice, "field 'item_currprice'");
    target.item_currprice = finder.<TextView>castView(view, R.id.tv_currprice, "field 'item_currprice'");
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btn_action'");
    target.btn_action = finder.<Button>castView(view, R.id.btn_action, "field 'btn_action'");
    view = finder.findRequiredView(source, R.id.tv_ordertype, "field 'item_ordertype'");
    target.item_ordertype = finder.<TextView>castView(view, R.id.tv_ordertype, "field 'item_ordertype'");
    view = finder.findRequiredView(source, R.id.tv_expressid, "field 'item_expressid'");
    target.item_expressid = finder.<TextView>castView(view, R.id.tv_expressid, "field 'item_expressid'");
    view = finder.findRequiredView(source, R.id.tv_addtime, "field 'item_addtime'");
    target.item_addtime = finder.<TextView>castView(view, R.id.tv_addtime, "field 'item_addtime'");
    // item_shoping_car is declared as a plain View, so this lookup skips castView and accepts any
    // view type at R.id.iv_shoping_car.
    view = finder.findRequiredView(source, R.id.iv_shoping_car, "field 'item_shoping_car'");
    target.item_shoping_car = view;
  }

  /**
   * Drops the references to the row's views; once this runs, onBindDefaultViewHolder would hit
   * null fields if called on the same holder.
   */
  @Override public void unbind(T target) {
    target.item_orderno = null;
    target.item_money = null;
    target.item_num = null;
    target.item_name = null;
    target.item_portrait = null;
    target.item_currprice = null;
    target.btn_action = null;
    target.item_ordertype = null;
    target.item_expressid = null;
    target.item_addtime = null;
    target.item_shoping_car = null;
  }
}
