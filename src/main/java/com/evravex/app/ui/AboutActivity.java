/*
 * An about screen, built on the back-style base activity, that shows the app version read from
 * TDevice.getVersionName.
 */
package com.evravex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evravex.app.R;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.util.TDevice;

/**
 * 关于我们：应用名与版本
 */
public class AboutActivity extends BaseBackActivity {

    /**
     * Starts the screen from any context; it needs no extras.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + TDevice.getVersionName());
    }
}
