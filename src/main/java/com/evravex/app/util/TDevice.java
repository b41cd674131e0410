package com.evravex.app.util;

import android.content.res.Resources;

/**
 * 设备相关的工具
 */
public class TDevice {

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
