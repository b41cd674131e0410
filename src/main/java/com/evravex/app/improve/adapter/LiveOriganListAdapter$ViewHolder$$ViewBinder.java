/*
 * Attaches the seven views of a LiveOriganListAdapter.ViewHolder to its fields through
 * ButterKnife. bind finds each id with findRequiredView, which fails when the layout lacks it,
 * then casts the view to the field's TextView or ImageView type. unbind nulls the same seven
 * fields.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class LiveOriganListAdapter$ViewHolder$$ViewBinder<T extends LiveOriganListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    public LiveOriganListAdapter$ViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.item_title, "field 'item_title'");
        target.item_title = ((TextView) finder.castView(view, R.id.item_title, "field 'item_title'"));

        View view2 = (View) finder.findRequiredView(source, R.id.item_img, "field 'item_img'");
        target.item_img = ((ImageView) finder.castView(view2, R.id.item_img, "field 'item_img'"));

        // iv_logo is stored in ivLogo; every other id here matches its field name.
        View view3 = (View) finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = ((ImageView) finder.castView(view3, R.id.iv_logo, "field 'ivLogo'"));

        View view4 = (View) finder.findRequiredView(source, R.id.item_live, "field 'item_live'");
        target.item_live = ((TextView) finder.castView(view4, R.id.item_live, "field 'item_live'"));

        // item_type has to be assigned here, because the holder's constructor reads its text
        // colour right after ButterKnife.bind returns.
        View view5 = (View) finder.findRequiredView(source, R.id.item_type, "field 'item_type'");
        target.item_type = ((TextView) finder.castView(view5, R.id.item_type, "field 'item_type'"));

        View view6 = (View) finder.findRequiredView(source, R.id.item_look_num, "field 'item_look_num'");
        target.item_look_num = ((TextView) finder.castView(view6, R.id.item_look_num, "field 'item_look_num'"));

        View view7 = (View) finder.findRequiredView(source, R.id.item_season, "field 'item_season'");
        target.item_season = ((ImageView) finder.castView(view7, R.id.item_season, "field 'item_season'"));
    }

    /**
     * Clears only the bound views; the holder's typeColor int is left as it is.
     */
    public void unbind(T target) {
        target.item_title = null;
        target.item_img = null;
        target.ivLogo = null;
        target.item_live = null;
        target.item_type = null;
        target.item_look_num = null;
        target.item_season = null;
    }
}
