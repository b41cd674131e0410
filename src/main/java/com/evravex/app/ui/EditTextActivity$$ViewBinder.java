/*
 * Copies three views from the EditTextActivity layout into its fields and clears them again in
 * unbind. Each view is looked up by id with findRequiredView and then cast with castView. The
 * quoted field name in each call is only a label for the error that a missing view raises.
 */
package com.evravex.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evravex.app.R;

public class EditTextActivity$$ViewBinder<T extends EditTextActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.edit_text_num, "field 'mNum'");
        target.mNum = (TextView) finder.castView(view, R.id.edit_text_num, "field 'mNum'");
        view = (View) finder.findRequiredView(source, R.id.edit_text_hint, "field 'mHint'");
        target.mHint = (TextView) finder.castView(view, R.id.edit_text_hint, "field 'mHint'");
        view = (View) finder.findRequiredView(source, R.id.edit_text_update, "field 'mUpdate'");
        target.mUpdate = (EditText) finder.castView(view, R.id.edit_text_update, "field 'mUpdate'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the activity's references to the views after unbinding.
        target.mNum = null;
        target.mHint = null;
        target.mUpdate = null;
    }
}
