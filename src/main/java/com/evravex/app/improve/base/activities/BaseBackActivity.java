/*
 * Sets up the layout's R.id.toolbar, when present, as the action bar with an up arrow, and closes
 * the activity when that arrow is pressed. Two helpers switch to a light status bar and to a white
 * toolbar with a black title.
 */
package com.evravex.app.improve.base.activities;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evravex.app.R;

/**
 * 带返回标题栏的 Activity：布局里的 R.id.toolbar 作为标题栏
 */
public abstract class BaseBackActivity extends BaseActivity {
    protected Toolbar mToolBar;

    @Override
    protected void initWindow() {
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        // Layouts without a toolbar are allowed; the activity then keeps its default action bar
        // setup.
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 浅色状态栏：状态栏图标用深色
     */
    protected void setStatusBarDarkMode() {
        // The light status bar flag exists only from API 23, so older devices keep their look.
        // setSystemUiVisibility replaces the whole flag set, clearing any other flags set on the
        // decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 白底深色字的标题栏
     */
    protected void setDarkToolBar() {
        if (mToolBar != null) {
            mToolBar.setBackgroundColor(Color.WHITE);
            mToolBar.setTitleTextColor(Color.BLACK);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
