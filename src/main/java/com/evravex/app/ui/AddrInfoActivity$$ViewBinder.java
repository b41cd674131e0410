/*
 * Connects AddrInfoActivity's five form widgets and its two buttons to layout views by id, and
 * clears the widget fields again on unbind. bind looks up each view through the finder and casts
 * it to the field's type. It routes clicks on the city and confirm buttons into the activity's
 * single onClick, which tells them apart by view id.
 */
package com.evravex.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evravex.app.R;

public class AddrInfoActivity$$ViewBinder<T extends AddrInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so every listed
    // view must exist in the layout. The quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.et_name, "field 'item_name'");
    target.item_name = finder.castView(view, R.id.et_name, "field 'item_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'item_phone'");
    target.item_phone = finder.castView(view, R.id.et_phone, "field 'item_phone'");
    view = finder.findRequiredView(source, R.id.tv_areas, "field 'item_areas'");
    target.item_areas = finder.castView(view, R.id.tv_areas, "field 'item_areas'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'item_address'");
    target.item_address = finder.castView(view, R.id.et_address, "field 'item_address'");
    view = finder.findRequiredView(source, R.id.cb_default, "field 'item_default'");
    target.item_default = finder.castView(view, R.id.cb_default, "field 'item_default'");
    view = finder.findRequiredView(source, R.id.btn_city, "method 'onClick'");
    // The debouncing listener filters out repeated rapid clicks before it forwards one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners set in bind stay on the views.
    target.item_name = null;
    target.item_phone = null;
    target.item_areas = null;
    target.item_address = null;
    target.item_default = null;
  }
}
