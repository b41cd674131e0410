/*
 * Binds the single image view of a LiveNoticeListAdapter.ViewHolder for ButterKnife. bind finds
 * R.id.iv_pic in the source, fails if it is missing or is not an ImageView, and stores it in
 * item_pic. unbind clears that reference.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class LiveNoticeListAdapter$ViewHolder$$ViewBinder<T extends LiveNoticeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>
{
    public LiveNoticeListAdapter$ViewHolder$$ViewBinder()
    {

    }

    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view = (View)finder.findRequiredView(source, R.id.iv_pic, "field 'item_pic'");
        target.item_pic = ((ImageView)finder.castView(view, R.id.iv_pic, "field 'item_pic'"));
    }

    public void unbind(T target)
    {
        target.item_pic = null;
    }
}
