/*
 * Keeps one Toast, built with the application context on first use. Each show replaces its text
 * and shows it again.
 */
package com.evravex.app.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 单例 Toast：新的提示替换正在显示的那一条
 */
public final class SimplexToast {
    private static Toast mToast;

    public static void init(Context context) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
    }

    public static void show(Context context, String message) {
        init(context);
        mToast.setText(message);
        mToast.show();
    }
}
