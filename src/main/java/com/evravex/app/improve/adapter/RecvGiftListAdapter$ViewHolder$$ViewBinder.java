/*
 * Fills the received-gift row holder's sender name, portrait, gift name and amount fields from the
 * row view when RecvGiftListAdapter.ViewHolder calls ButterKnife.bind, and clears them on unbind.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class RecvGiftListAdapter$ViewHolder$$ViewBinder<T extends RecvGiftListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public RecvGiftListAdapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The view id and field name differ here: username fills item_username. Each lookup fails
        // with the quoted field description if the id is missing or, at castView, has the wrong
        // type.
        View view = (View)finder.findRequiredView(source, R.id.username, "field \'item_username\'");
        target.item_username = (TextView)finder.castView(view, R.id.username, "field \'item_username\'");
        view = (View)finder.findRequiredView(source, R.id.iv_portrait, "field \'item_portrait\'");
        target.item_portrait = (ImageView)finder.castView(view, R.id.iv_portrait, "field \'item_portrait\'");
        view = (View)finder.findRequiredView(source, R.id.tv_gift_name, "field \'item_giftname\'");
        target.item_giftname = (TextView)finder.castView(view, R.id.tv_gift_name, "field \'item_giftname\'");
        view = (View)finder.findRequiredView(source, R.id.tv_money, "field \'item_tv_money\'");
        target.item_tv_money = (TextView)finder.castView(view, R.id.tv_money, "field \'item_tv_money\'");
    }

    @Override
    public void unbind(T target) {
        // Dropping all four references lets the row views be released.
        target.item_username = null;
        target.item_portrait = null;
        target.item_giftname = null;
        target.item_tv_money = null;
    }
}
