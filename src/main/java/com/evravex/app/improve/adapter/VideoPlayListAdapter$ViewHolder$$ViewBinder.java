/*
 * Fills the five view fields of a video-list row holder from its row view, and clears them again.
 * bind finds each required id in source through the Finder and casts the view to the field's type.
 * A missing view or a view of the wrong class makes the Finder throw, naming the quoted field.
 * unbind sets the same five fields back to null.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoPlayListAdapter$ViewHolder$$ViewBinder<T extends VideoPlayListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    public VideoPlayListAdapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_play_time, "field 'item_playtime'");
        target.item_playtime = (TextView) finder.castView(view, R.id.tv_play_time, "field 'item_playtime'");
        view = (View) finder.findRequiredView(source, R.id.tv_editor, "field 'item_editor'");
        target.item_editor = (TextView) finder.castView(view, R.id.tv_editor, "field 'item_editor'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'item_title'");
        target.item_title = (TextView) finder.castView(view, R.id.tv_title, "field 'item_title'");
        view = (View) finder.findRequiredView(source, R.id.iv_portrait, "field 'item_portrait'");
        // The portrait field is a CircleImageView, so iv_portrait in the layout must be one, or
        // the cast fails.
        target.item_portrait = (CircleImageView) finder.castView(view, R.id.iv_portrait, "field 'item_portrait'");
        view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'item_pic'");
        target.item_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'item_pic'");
    }

    @Override
    public void unbind(T target) {
        // The fields cleared here must match those assigned in bind.
        target.item_playtime = null;
        target.item_editor = null;
        target.item_title = null;
        target.item_portrait = null;
        target.item_pic = null;
    }
}
