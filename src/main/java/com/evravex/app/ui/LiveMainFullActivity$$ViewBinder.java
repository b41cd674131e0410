/*
 * Binds the ten views of the live monitoring screen into the activity's fields, and clears them
 * again. bind looks up each id through the finder, which throws if a required view is missing. It
 * casts the views whose field type is narrower than View. unbind nulls every field so the activity
 * stops holding the views.
 */
package com.evravex.app.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.babelstar.gviewer.VideoView;
import com.evravex.app.R;

public class LiveMainFullActivity$$ViewBinder<T extends com.evravex.app.ui.LiveMainFullActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description of the field so that a missing id reports which field
    // failed.
    view = finder.findRequiredView(source, R.id.videoView1, "field 'mVideoImage1'");
    target.mVideoImage1 = finder.castView(view, R.id.videoView1, "field 'mVideoImage1'");
    view = finder.findRequiredView(source, R.id.videoView2, "field 'mVideoImage2'");
    target.mVideoImage2 = finder.castView(view, R.id.videoView2, "field 'mVideoImage2'");
    view = finder.findRequiredView(source, R.id.videoView3, "field 'mVideoImage3'");
    target.mVideoImage3 = finder.castView(view, R.id.videoView3, "field 'mVideoImage3'");
    view = finder.findRequiredView(source, R.id.videoView4, "field 'mVideoImage4'");
    target.mVideoImage4 = finder.castView(view, R.id.videoView4, "field 'mVideoImage4'");
    view = finder.findRequiredView(source, R.id.videoView_full, "field 'mVideoImageFull'");
    target.mVideoImageFull = finder.castView(view, R.id.videoView_full, "field 'mVideoImageFull'");
    view = finder.findRequiredView(source, R.id.ll_normal, "field 'mNormalVideo'");
    // mNormalVideo, mFullVideo and mBtnScreenShot are declared as plain View, so they are assigned
    // without a cast.
    target.mNormalVideo = view;
    view = finder.findRequiredView(source, R.id.rl_full, "field 'mFullVideo'");
    target.mFullVideo = view;
    view = finder.findRequiredView(source, R.id.btn_screenfull, "field 'mBtnFull'");
    target.mBtnFull = finder.castView(view, R.id.btn_screenfull, "field 'mBtnFull'");
    view = finder.findRequiredView(source, R.id.btn_screenshot, "field 'mBtnScreenShot'");
    target.mBtnScreenShot = view;
    view = finder.findRequiredView(source, R.id.btn_stop, "field 'mBtnStop'");
    target.mBtnStop = finder.castView(view, R.id.btn_stop, "field 'mBtnStop'");
  }

  /**
   * This must clear exactly the fields that bind sets, so a field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.mVideoImage1 = null;
    target.mVideoImage2 = null;
    target.mVideoImage3 = null;
    target.mVideoImage4 = null;
    target.mVideoImageFull = null;
    target.mNormalVideo = null;
    target.mFullVideo = null;
    target.mBtnFull = null;
    target.mBtnScreenShot = null;
    target.mBtnStop = null;
  }
}
