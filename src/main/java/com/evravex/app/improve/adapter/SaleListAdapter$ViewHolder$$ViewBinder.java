/*
 * Fills the auction row holder's six text fields and two images from the row view when
 * SaleListAdapter.ViewHolder calls ButterKnife.bind, and clears them on unbind.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class SaleListAdapter$ViewHolder$$ViewBinder<T extends SaleListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public SaleListAdapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Several view ids differ from the field names: tv_from fills item_oname, tv_sale_info
        // fills item_num and iv_pic fills item_portrait. Renaming an id therefore means changing
        // both this lookup and the matching @Bind in the holder.
        View view = (View)finder.findRequiredView(source, R.id.tv_from, "field \'item_oname\'");
        target.item_oname = (TextView)finder.castView(view, R.id.tv_from, "field \'item_oname\'");
        view = (View)finder.findRequiredView(source, R.id.tv_sale_name, "field \'item_name\'");
        target.item_name = (TextView)finder.castView(view, R.id.tv_sale_name, "field \'item_name\'");
        view = (View)finder.findRequiredView(source, R.id.tv_sale_info, "field \'item_num\'");
        target.item_num = (TextView)finder.castView(view, R.id.tv_sale_info, "field \'item_num\'");
        // Image fields go through castView as ImageView. A TextView at this id, or any missing id,
        // stops binding with the quoted field description.
        view = (View)finder.findRequiredView(source, R.id.iv_pic, "field \'item_portrait\'");
        target.item_portrait = (ImageView)finder.castView(view, R.id.iv_pic, "field \'item_portrait\'");
        view = (View)finder.findRequiredView(source, R.id.iv_logo, "field \'item_logo\'");
        target.item_logo = (ImageView)finder.castView(view, R.id.iv_logo, "field \'item_logo\'");
        view = (View)finder.findRequiredView(source, R.id.tv_currprice, "field \'item_currprice\'");
        target.item_currprice = (TextView)finder.castView(view, R.id.tv_currprice, "field \'item_currprice\'");
        view = (View)finder.findRequiredView(source, R.id.tv_sale_time, "field \'item_time\'");
        target.item_time = (TextView)finder.castView(view, R.id.tv_sale_time, "field \'item_time\'");
        // tv_live fills item_live, the line that SaleListAdapter switches between the upcoming and
        // live texts.
        view = (View)finder.findRequiredView(source, R.id.tv_live, "field \'item_live\'");
        target.item_live = (TextView)finder.castView(view, R.id.tv_live, "field \'item_live\'");
    }

    @Override
    public void unbind(T target) {
        // All eight fields are nulled, matching the eight set in bind.
        target.item_oname = null;
        target.item_name = null;
        target.item_num = null;
        target.item_portrait = null;
        target.item_logo = null;
        target.item_currprice = null;
        target.item_time = null;
        target.item_live = null;
    }
}
