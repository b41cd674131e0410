/*
 * Binds SettingsActivity's four view fields by id: the cache-size label, the two toggles and the
 * clean-cache row. Each view is cast to its field's type, and unbind sets all four to null so the
 * activity keeps no views afterwards.
 */
package com.evravex.app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;
import com.evravex.app.improve.widget.togglebutton.ToggleButton;

public class SettingsActivity$$ViewBinder<T extends com.evravex.app.ui.SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife puts the quoted field description into its error when the id is missing or the
    // view cannot be cast.
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'mTvCacheSize'");
    target.mTvCacheSize = (TextView) finder.castView(view, R.id.tv_cache_size, "field 'mTvCacheSize'");
    view = finder.findRequiredView(source, R.id.tb_wifi_update, "field 'mTbWifiUpdateApp'");
    target.mTbWifiUpdateApp = (ToggleButton) finder.castView(view, R.id.tb_wifi_update, "field 'mTbWifiUpdateApp'");
    view = finder.findRequiredView(source, R.id.tb_wifl_play_video, "field 'mTbWifiPlayVideo'");
    target.mTbWifiPlayVideo = (ToggleButton) finder.castView(view, R.id.tb_wifl_play_video, "field 'mTbWifiPlayVideo'");
    view = finder.findRequiredView(source, R.id.rl_clean_cache, "field 'mCleanLayout'");
    target.mCleanLayout = (RelativeLayout) finder.castView(view, R.id.rl_clean_cache, "field 'mCleanLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTvCacheSize = null;
    target.mTbWifiUpdateApp = null;
    target.mTbWifiPlayVideo = null;
    target.mCleanLayout = null;
  }
}
