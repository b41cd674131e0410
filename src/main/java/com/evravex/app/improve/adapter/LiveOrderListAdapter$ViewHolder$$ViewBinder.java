/*
 * Connects the eleven views of a LiveOrderListAdapter.ViewHolder to its fields through
 * ButterKnife. bind looks up each id in the source with findRequiredView, which fails when the
 * layout lacks that id. It then casts the view with castView to the field's widget type, quoting
 * the field name in the message so a layout mismatch points at the right field. unbind sets every
 * one of those fields back to null so the holder no longer references the row's views.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class LiveOrderListAdapter$ViewHolder$$ViewBinder<T extends LiveOrderListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    public LiveOrderListAdapter$ViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.tv_orderno, "field 'item_orderno'");
        target.item_orderno = ((TextView) finder.castView(view, R.id.tv_orderno, "field 'item_orderno'"));

        View view2 = (View) finder.findRequiredView(source, R.id.tv_money, "field 'item_money'");
        target.item_money = ((TextView) finder.castView(view2, R.id.tv_money, "field 'item_money'"));

        // Ids and field names need not match: tv_sale_name goes to item_name, and further down
        // iv_pic goes to item_portrait. The quoted text always names the field.
        View view3 = (View) finder.findRequiredView(source, R.id.tv_sale_name, "field 'item_name'");
        target.item_name = ((TextView) finder.castView(view3, R.id.tv_sale_name, "field 'item_name'"));

        View view4 = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'item_portrait'");
        target.item_portrait = ((ImageView) finder.castView(view4, R.id.iv_pic, "field 'item_portrait'"));

        View view5 = (View) finder.findRequiredView(source, R.id.tv_currprice, "field 'item_currprice'");
        target.item_currprice = ((TextView) finder.castView(view5, R.id.tv_currprice, "field 'item_currprice'"));

        View view6 = (View) finder.findRequiredView(source, R.id.btn_action, "field 'btn_action'");
        target.btn_action = ((Button) finder.castView(view6, R.id.btn_action, "field 'btn_action'"));

        View view7 = (View) finder.findRequiredView(source, R.id.tv_ordertype, "field 'item_ordertype'");
        target.item_ordertype = ((TextView) finder.castView(view7, R.id.tv_ordertype, "field 'item_ordertype'"));

        View view8 = (View) finder.findRequiredView(source, R.id.tv_expressid, "field 'item_expressid'");
        target.item_expressid = ((TextView) finder.castView(view8, R.id.tv_expressid, "field 'item_expressid'"));

        View view9 = (View) finder.findRequiredView(source, R.id.tv_addtime, "field 'item_addtime'");
        target.item_addtime = ((TextView) finder.castView(view9, R.id.tv_addtime, "field 'item_addtime'"));

        // item_shoping_car is declared as a plain View, so the view found is stored without a
        // castView check, and any widget type at iv_shoping_car is accepted.
        View view10 = (View) finder.findRequiredView(source, R.id.iv_shoping_car, "field 'item_shoping_car'");
        target.item_shoping_car = ((View) view10);

        // tv_num fills item_shoping_num; the message quotes the field, not the id.
        View view11 = (View) finder.findRequiredView(source, R.id.tv_num, "field 'item_shoping_num'");
        target.item_shoping_num = ((TextView) finder.castView(view11, R.id.tv_num, "field 'item_shoping_num'"));
    }

    /**
     * Must stay in step with bind: each field assigned there is cleared here.
     */
    public void unbind(T target) {
        target.item_orderno = null;
        target.item_money = null;
        target.item_name = null;
        target.item_portrait = null;
        target.item_currprice = null;
        target.btn_action = null;
        target.item_ordertype = null;
        target.item_expressid = null;
        target.item_addtime = null;
        target.item_shoping_car = null;
        target.item_shoping_num = null;
    }
}
