/*
 * Fills the report row holder's title text and check-mark image from the row view when
 * ReportListAdapter.ViewHolder calls ButterKnife.bind, and clears them on unbind.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class ReportListAdapter$ViewHolder$$ViewBinder<T extends ReportListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public ReportListAdapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.tv_title, "field \'item_title\'");
        target.item_title = (TextView)finder.castView(view, R.id.tv_title, "field \'item_title\'");
        // iv_checked must be an ImageView or castView fails with the quoted description; a missing
        // id fails earlier, at findRequiredView.
        view = (View)finder.findRequiredView(source, R.id.iv_checked, "field \'item_checked\'");
        target.item_checked = (ImageView)finder.castView(view, R.id.iv_checked, "field \'item_checked\'");
    }

    @Override
    public void unbind(T target) {
        target.item_title = null;
        target.item_checked = null;
    }
}
