/*
 * Looks up the required bg_img view, casts it into BuildingActivity.mImg on bind, and clears that
 * field on unbind.
 */
package com.evravex.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class BuildingActivity$$ViewBinder<T extends BuildingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bg_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.bg_img, "field 'mImg'");
  }

  @Override
  public void unbind(T target) {
    target.mImg = null;
  }
}
