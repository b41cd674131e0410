/*
 * Fills and clears the four text fields of a points row holder. bind finds each required view by
 * id in the source and casts it to TextView, and unbind sets all four fields back to null.
 */
package com.evravex.app.improve.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class IntegralListAdapter$ViewHolder$$ViewBinder<T extends IntegralListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view1;
    // The name reported if a lookup fails is the field name, which differs from the id, for
    // example item_signtype for sign_type.
    view1 = (View) finder.findRequiredView(source, R.id.sign_type, "field 'item_signtype'");
    target.item_signtype = (TextView) finder.castView(view1, R.id.sign_type, "field 'item_signtype'");
    view1 = (View) finder.findRequiredView(source, R.id.tv_sign_score, "field 'item_signscore'");
    target.item_signscore = (TextView) finder.castView(view1, R.id.tv_sign_score, "field 'item_signscore'");
    view1 = (View) finder.findRequiredView(source, R.id.tv_sign_name, "field 'item_signname'");
    target.item_signname = (TextView) finder.castView(view1, R.id.tv_sign_name, "field 'item_signname'");
    view1 = (View) finder.findRequiredView(source, R.id.tv_sign_tmr, "field 'item_signtmr'");
    target.item_signtmr = (TextView) finder.castView(view1, R.id.tv_sign_tmr, "field 'item_signtmr'");
  }

  @Override public void unbind(T target) {
    target.item_signtype = null;
    target.item_signscore = null;
    target.item_signname = null;
    target.item_signtmr = null;
  }
}
