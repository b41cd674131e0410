package com.evravex.app.util;

import android.content.Context;

import java.io.File;

/**
 * 不同系统版本的方法兼容
 */
public class MethodsCompat {

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
