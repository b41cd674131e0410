/*
 * Wires the activity's layout views into its annotated fields and clears them again. bind looks up
 * each view by resource id in the given source with findRequiredView, which fails when the id is
 * absent, then casts it to the field's type. unbind nulls the same thirteen fields so the activity
 * no longer holds the views. bind has to run after the layout is set and before any field is read.
 */
package com.evravex.app.improve.user.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.evravex.app.R;

/**
 * T is bounded by the activity so the fields, which have package access there, can be assigned
 * directly from this class in the same package.
 */
public class OtherUserHomeActivity$$ViewBinder<T extends com.evravex.app.improve.user.activities.OtherUserHomeActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The string passed with each lookup names the target field and appears only in the error
     * raised when a view is missing or cannot be cast. The same local view is reused for every
     * find-and-cast pair.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_portrait, "field 'mPortrait'");
        target.mPortrait = finder.castView(view, R.id.iv_portrait, "field 'mPortrait'");
        view = (View) finder.findRequiredView(source, R.id.iv_portrait_bg, "field 'mPortraitBg'");
        target.mPortraitBg = finder.castView(view, R.id.iv_portrait_bg, "field 'mPortraitBg'");
        view = (View) finder.findRequiredView(source, R.id.tv_nick, "field 'mNick'");
        target.mNick = finder.castView(view, R.id.tv_nick, "field 'mNick'");
        view = (View) finder.findRequiredView(source, R.id.view_solar_system, "field 'mSolarSystem'");
        target.mSolarSystem = finder.castView(view, R.id.view_solar_system, "field 'mSolarSystem'");
        view = (View) finder.findRequiredView(source, R.id.layout_appbar, "field 'mLayoutAppBar'");
        target.mLayoutAppBar = finder.castView(view, R.id.layout_appbar, "field 'mLayoutAppBar'");
        view = (View) finder.findRequiredView(source, R.id.iv_logo_portrait, "field 'mLogoPortrait'");
        target.mLogoPortrait = finder.castView(view, R.id.iv_logo_portrait, "field 'mLogoPortrait'");
        view = (View) finder.findRequiredView(source, R.id.tv_logo_nick, "field 'mLogoNick'");
        target.mLogoNick = finder.castView(view, R.id.tv_logo_nick, "field 'mLogoNick'");
        view = (View) finder.findRequiredView(source, R.id.tv_count_follow, "field 'mFollow'");
        target.mFollow = finder.castView(view, R.id.tv_count_follow, "field 'mFollow'");
        view = (View) finder.findRequiredView(source, R.id.tv_count_fans, "field 'mFans'");
        target.mFans = finder.castView(view, R.id.tv_count_fans, "field 'mFans'");
        view = (View) finder.findRequiredView(source, R.id.tv_leixing, "field 'mLeixing'");
        target.mLeixing = finder.castView(view, R.id.tv_leixing, "field 'mLeixing'");
        view = (View) finder.findRequiredView(source, R.id.tv_season, "field 'mSeason'");
        target.mSeason = finder.castView(view, R.id.tv_season, "field 'mSeason'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.tv_note, "field 'mNote'");
        target.mNote = finder.castView(view, R.id.tv_note, "field 'mNote'");
    }

    /**
     * Sets each field bound above back to null, matching bind one for one, so a field added to
     * bind needs a line here too.
     */
    public void unbind(T target) {
        target.mPortrait = null;
        target.mPortraitBg = null;
        target.mNick = null;
        target.mSolarSystem = null;
        target.mLayoutAppBar = null;
        target.mLogoPortrait = null;
        target.mLogoNick = null;
        target.mFollow = null;
        target.mFans = null;
        target.mLeixing = null;
        target.mSeason = null;
        target.mToolbar = null;
        target.mNote = null;
    }
}
