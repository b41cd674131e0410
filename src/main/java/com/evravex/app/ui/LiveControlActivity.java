/*
 * Opens a screen that hosts a LiveShowMgrFragment in fl_content, after switching the status bar
 * and toolbar to their dark styles. show starts it with a plain intent that carries no extras.
 */
package com.evravex.app.ui;

import android.content.Context;
import android.content.Intent;

import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BackActivity;
import com.evravex.app.improve.fragments.LiveShowMgrFragment;

public class LiveControlActivity extends BackActivity {

    public static void show(Context mContext) {
        Intent intent = new Intent(mContext, LiveControlActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_livecontrol;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setStatusBarDarkMode();
        setDarkToolBar();
        LiveShowMgrFragment fragment = new LiveShowMgrFragment();
        addFragment(R.id.fl_content, fragment);
    }
}
