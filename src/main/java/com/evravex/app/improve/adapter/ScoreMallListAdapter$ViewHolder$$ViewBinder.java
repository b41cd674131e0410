/*
 * Fills the points-mall row holder's picture, price, name and clickable tv_shop fields from the
 * row view when ScoreMallListAdapter.ViewHolder calls ButterKnife.bind, and clears them on unbind.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class ScoreMallListAdapter$ViewHolder$$ViewBinder<T extends ScoreMallListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public ScoreMallListAdapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.iv_score_mall_pic, "field \'item_pic\'");
        target.item_pic = (ImageView)finder.castView(view, R.id.iv_score_mall_pic, "field \'item_pic\'");
        // The iv_score_mall_price and iv_score_mall_name ids fill TextView fields, so castView
        // fails with the quoted description if the layout gives them another type.
        view = (View)finder.findRequiredView(source, R.id.iv_score_mall_price, "field \'item_score\'");
        target.item_score = (TextView)finder.castView(view, R.id.iv_score_mall_price, "field \'item_score\'");
        view = (View)finder.findRequiredView(source, R.id.iv_score_mall_name, "field \'item_name\'");
        target.item_name = (TextView)finder.castView(view, R.id.iv_score_mall_name, "field \'item_name\'");
        view = (View)finder.findRequiredView(source, R.id.tv_shop, "field \'item_shop\'");
        // item_shop is typed View, so no cast is needed; only a missing id fails here.
        target.item_shop = view;
    }

    @Override
    public void unbind(T target) {
        target.item_pic = null;
        target.item_score = null;
        target.item_name = null;
        target.item_shop = null;
    }
}
