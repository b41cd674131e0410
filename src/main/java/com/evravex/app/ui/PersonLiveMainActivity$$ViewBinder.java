/*
 * Binds PersonLiveMainActivity's mToolbar field to the live_main_toolbar view when the activity is
 * bound, and sets it back to null on unbind; findRequiredView fails when the layout lacks that id.
 */
package com.evravex.app.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class PersonLiveMainActivity$$ViewBinder<T extends com.evravex.app.ui.PersonLiveMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_main_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.live_main_toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
  }
}
