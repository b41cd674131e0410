/*
 * Reads the status bar height from the platform's resources, looking the dimension up by name at
 * run time.
 */
package com.evravex.app.improve.utils;

import android.content.Context;

/**
 * 界面尺寸
 */
public final class UiUtil {

    /**
     * 状态栏高度(px)，取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
