/*
 * Binds AuctionFragment's annotated view fields to views found in the inflated layout, and clears
 * them again later. bind looks up each id as a required view and, for fields typed TextView or
 * ImageView, casts the found view to that type. unbind sets the same eight fields back to null, so
 * the fragment keeps no view references once its views go away.
 */
package com.evravex.app.improve.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class AuctionFragment$$ViewBinder<T extends AuctionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the target field and is used in the error ButterKnife
        // raises when the id is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.rl_saleprice, "field 'bidpriceView'");
        // bidpriceView and currpriceView are plain View fields, so they take the found view
        // without a castView step.
        target.bidpriceView = view;
        view = (View) finder.findRequiredView(source, R.id.tv_saleprice, "field 'tv_saleprice'");
        target.tv_saleprice = (TextView) finder.castView(view, R.id.tv_saleprice, "field 'tv_saleprice'");
        view = (View) finder.findRequiredView(source, R.id.ll_sale, "field 'currpriceView'");
        target.currpriceView = view;
        view = (View) finder.findRequiredView(source, R.id.tv_sale_name, "field 'item_name'");
        target.item_name = (TextView) finder.castView(view, R.id.tv_sale_name, "field 'item_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_sale_info, "field 'item_num'");
        target.item_num = (TextView) finder.castView(view, R.id.tv_sale_info, "field 'item_num'");
        view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'item_portrait'");
        target.item_portrait = (ImageView) finder.castView(view, R.id.iv_pic, "field 'item_portrait'");

        view = (View) finder.findRequiredView(source, R.id.tv_currprice, "field 'item_currprice'");
        target.item_currprice = (TextView) finder.castView(view, R.id.tv_currprice, "field 'item_currprice'");
        view = (View) finder.findRequiredView(source, R.id.tv_sale_time, "field 'item_time'");
        target.item_time = (TextView) finder.castView(view, R.id.tv_sale_time, "field 'item_time'");
    }

    @Override
    public void unbind(T target) {
        // unbind has to clear every field that bind set; a field left out here would keep holding
        // its view after the layout is released.
        target.bidpriceView = null;
        target.tv_saleprice = null;
        target.currpriceView = null;
        target.item_name = null;
        target.item_num = null;
        target.item_portrait = null;
        target.item_currprice = null;
        target.item_time = null;
    }
}
