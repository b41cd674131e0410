/*
 * Finds four required views by id in the source and casts each into its field on the target
 * UserInfoActivity: tb_wifl_play_video to mImg, tv_cache_size to mNick, tv_curren_version to
 * mPhone, tv_note to mNote. No click listeners are attached here, and unbind nulls the same four
 * fields.
 */
package com.evravex.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_wifl_play_video, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.tb_wifl_play_video, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'mNick'");
    target.mNick = finder.castView(view, R.id.tv_cache_size, "field 'mNick'");
    view = finder.findRequiredView(source, R.id.tv_curren_version, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.tv_curren_version, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'mNote'");
    target.mNote = finder.castView(view, R.id.tv_note, "field 'mNote'");
  }

  /**
   * Clears the four fields bind set, so the target no longer references those views.
   */
  @Override
  public void unbind(T target) {
    target.mImg = null;
    target.mNick = null;
    target.mPhone = null;
    target.mNote = null;
  }
}
