/*
 * Fills the four view fields of a fans-list row holder from its row view, and clears them again.
 * bind looks up each id in source through the Finder, which requires the view to exist and casts
 * it to the field's type. unbind nulls the same fields, so the holder no longer keeps those views.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;
import com.evravex.app.improve.widget.IdentityView;

public class UserFansListAdapter$ViewHolder$$ViewBinder<T extends UserFansListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    public UserFansListAdapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name is only a label: if the lookup or the cast fails, the error names
        // the field.
        view = (View) finder.findRequiredView(source, R.id.iv_user_flow_icon, "field 'mLogoPortrait'");
        target.mLogoPortrait = (ImageView) finder.castView(view, R.id.iv_user_flow_icon, "field 'mLogoPortrait'");
        view = (View) finder.findRequiredView(source, R.id.tv_user_flow_name, "field 'item_username'");
        target.item_username = (TextView) finder.castView(view, R.id.tv_user_flow_name, "field 'item_username'");
        view = (View) finder.findRequiredView(source, R.id.identityView, "field 'item_oid'");
        target.item_oid = (IdentityView) finder.castView(view, R.id.identityView, "field 'item_oid'");
        view = (View) finder.findRequiredView(source, R.id.tv_user_flow_desc, "field 'item_regtime'");
        target.item_regtime = (TextView) finder.castView(view, R.id.tv_user_flow_desc, "field 'item_regtime'");
    }

    @Override
    public void unbind(T target) {
        // Any field list change must be made in both bind and unbind, or a cleared holder keeps a
        // view.
        target.mLogoPortrait = null;
        target.item_username = null;
        target.item_oid = null;
        target.item_regtime = null;
    }
}
