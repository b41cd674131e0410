/*
 * Connects the activity's annotated view fields and its click handler to the inflated layout, then
 * releases those references. bind looks up each required view id on the source and casts it into
 * the matching field of the target. For the three clickable ids, it attaches a debouncing listener
 * that forwards to target.onClick. unbind nulls the same six fields. bind must run before the
 * activity reads any of these fields.
 */
package com.evravex.app.improve.user.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evravex.app.R;
import com.evravex.app.improve.tweet.widget.TweetPicturesPreviewer;
import com.evravex.app.improve.widget.PortraitView;
import com.evravex.app.improve.widget.RichEditText;

public class EditOriganHomeActivity$$ViewBinder<T extends com.evravex.app.improve.user.activities.EditOriganHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout. The
    // description string names the field and method for that failure.
    view = finder.findRequiredView(source, R.id.edit_content, "field 'mEditContent' and method 'onClick'");
    target.mEditContent = finder.castView(view, R.id.edit_content, "field 'mEditContent'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before doClick forwards to the
    // activity. This filtering is separate from the 500 ms check inside onClick itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_tel, "field 'mEditTel'");
    target.mEditTel = finder.castView(view, R.id.edit_tel, "field 'mEditTel'");
    view = finder.findRequiredView(source, R.id.recycler_images, "field 'mLayImages'");
    target.mLayImages = finder.castView(view, R.id.recycler_images, "field 'mLayImages'");
    view = finder.findRequiredView(source, R.id.txt_indicator, "field 'mIndicator' and method 'onClick'");
    target.mIndicator = finder.castView(view, R.id.txt_indicator, "field 'mIndicator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mPortrait'");
    target.mPortrait = finder.castView(view, R.id.iv_portrait, "field 'mPortrait'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'mNick'");
    target.mNick = finder.castView(view, R.id.tv_nick, "field 'mNick'");
    // ll_images has no field of its own; only its click listener is bound.
    view = finder.findRequiredView(source, R.id.ll_images, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on their
    // views.
    target.mEditContent = null;
    target.mEditTel = null;
    target.mLayImages = null;
    target.mIndicator = null;
    target.mPortrait = null;
    target.mNick = null;
  }
}
