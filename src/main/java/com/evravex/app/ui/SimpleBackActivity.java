/*
 * Hosts one SimpleBackPage: the page number in the extras picks the title and the fragment class,
 * and the optional argument bundle goes to that fragment.
 */
package com.evravex.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BackActivity;
import com.evravex.app.improve.bean.SimpleBackPage;

/**
 * 承载一个 SimpleBackPage 页面的返回式 Activity
 */
public class SimpleBackActivity extends BackActivity {
    public static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
    public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";

    private SimpleBackPage mPage;

    @Override
    protected int getContentView() {
        return R.layout.activity_simple_back;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A missing bundle, or a value that matches no page, leaves mPage null, and initBundle
        // returns false.
        mPage = bundle == null ? null : SimpleBackPage.getPageByValue(bundle.getInt(BUNDLE_KEY_PAGE));
        return mPage != null;
    }

    @Override
    protected void initWidget() {
        setTitle(mPage.getTitle());
        // The fragment is created by class name; without BUNDLE_KEY_ARGS, getBundleExtra returns
        // null and the fragment gets no arguments.
        Fragment fragment = Fragment.instantiate(this, mPage.getClz().getName(), getIntent().getBundleExtra(BUNDLE_KEY_ARGS));
        addFragment(R.id.container, fragment);
    }
}
