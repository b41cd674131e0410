/*
 * Wires a LiveUserInfoFragment's views into its fields and sends their clicks to its onClick,
 * using the ButterKnife finder on the given source. Every id is looked up as a required view, so
 * binding fails at once if the layout lacks any of them. castView gives each view its field's
 * type. Five ids get a debouncing listener that hands the clicked view to target.onClick, which
 * picks the action by id. unbind clears the seven fields but leaves the listeners on their views.
 */
package com.evravex.app.improve.user.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evravex.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveUserInfoFragment$$ViewBinder<T extends LiveUserInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait_bg, "field 'mPortraitBg'");
    target.mPortraitBg = finder.castView(view, R.id.iv_portrait_bg, "field 'mPortraitBg'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mPortrait'");
    target.mPortrait = finder.castView(view, R.id.iv_portrait, "field 'mPortrait'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_nick, "field 'mTvName'");
    // This view is both a field and a click source, so the description names both and an error for
    // a missing view mentions each.
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onClick'");
    target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'");
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // double tap on follow sends one toggle request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count_fans, "field 'mTvCountFans' and method 'onClick'");
    target.mTvCountFans = finder.castView(view, R.id.tv_count_fans, "field 'mTvCountFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count_follow, "field 'mTvCountFollow' and method 'onClick'");
    target.mTvCountFollow = finder.castView(view, R.id.tv_count_follow, "field 'mTvCountFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_note, "field 'mTvNote'");
    target.mTvNote = finder.castView(view, R.id.tv_note, "field 'mTvNote'");
    // tv_userhome and tv_feedback are only click sources; the fragment keeps no field for them.
    view = finder.findRequiredView(source, R.id.tv_userhome, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; each anonymous listener still captures target for as long as its view
   * holds it.
   */
  @Override
  public void unbind(T target) {
    target.mPortraitBg = null;
    target.mPortrait = null;
    target.mTvName = null;
    target.mTvFollow = null;
    target.mTvCountFans = null;
    target.mTvCountFollow = null;
    target.mTvNote = null;
  }
}
