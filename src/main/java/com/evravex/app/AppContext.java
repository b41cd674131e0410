/*
 * Application subclass that stores itself in a static field at startup and copies the API and page
 * base URLs from resources into ApiHttpClient, so later requests can resolve relative paths. Its
 * static preference, version and toast helpers all go through that instance, so they work only
 * after onCreate has run.
 */
package com.evravex.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.Toast;

import com.evravex.app.api.ApiHttpClient;

/**
 * 全局应用程序类：用于保存和调用全局应用配置及访问网络数据
 */
public class AppContext extends Application {

    public static final String PREF_NAME = "app_settings";
    public static final String KEY_WIFI_UPDATE = "KEY_WIFI_UPDATE";

    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApiHttpClient.API_URL = getString(R.string.api_url);
        ApiHttpClient.PAGE_URL = getString(R.string.page_url);
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static SharedPreferences getPreferences() {
        return instance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply writes to disk in the background, but get sees the new value at once.
     */
    public static void set(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean get(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void setWifiUpdate(boolean on) {
        set(KEY_WIFI_UPDATE, on);
    }

    /**
     * 判断当前版本是否兼容目标版本的方法
     */
    public static boolean isMethodsCompat(int versionCode) {
        // For example, versionCode 21 on a device at API level 23 gives true, and on API level 19
        // gives false.
        return Build.VERSION.SDK_INT >= versionCode;
    }

    public static void showToast(int message) {
        showToast(instance.getString(message));
    }

    public static void showToast(String message) {
        Toast.makeText(instance, message, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(String message) {
        Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
    }
}
