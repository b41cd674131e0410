package com.evravex.app.improve.base.activities;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.evravex.app.R;

/**
 * 带返回标题栏的 Activity：布局里的 R.id.toolbar 作为标题栏
 */
public abstract class BaseBackActivity extends BaseActivity {
    protected Toolbar mToolBar;

    @Override
    protected void initWindow() {
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
