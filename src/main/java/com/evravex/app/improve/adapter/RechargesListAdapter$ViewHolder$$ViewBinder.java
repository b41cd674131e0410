/*
 * Fills the recharge row holder's two text fields from the row view when
 * RechargesListAdapter.ViewHolder calls ButterKnife.bind, and clears them on unbind.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class RechargesListAdapter$ViewHolder$$ViewBinder<T extends RechargesListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public RechargesListAdapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted description if the id is absent under source, and
        // castView fails the same way if the view is not a TextView.
        View view = (View)finder.findRequiredView(source, R.id.item_name, "field \'item_name\'");
        target.item_name = (TextView)finder.castView(view, R.id.item_name, "field \'item_name\'");
        view = (View)finder.findRequiredView(source, R.id.item_charge, "field \'item_charge\'");
        target.item_charge = (TextView)finder.castView(view, R.id.item_charge, "field \'item_charge\'");
    }

    @Override
    public void unbind(T target) {
        target.item_name = null;
        target.item_charge = null;
    }
}
