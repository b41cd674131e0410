/*
 * Reads display metrics, network state and package data, and opens the dialer and the soft
 * keyboard. The network and version methods go through AppContext's instance. The others use the
 * passed context, view or the system resources.
 */
package com.evravex.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evravex.app.AppContext;

/**
 * 设备相关的工具
 */
public class TDevice {

    public static float dp2px(float dp) {
        // Uses the system display density, so 16 dp on a density of 2.0 gives 32 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 当前是否连着 Wi-Fi
     */
    public static boolean isWifiOpen() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null and the result is false. A connected mobile
        // network also gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static float getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and then the height is
        // 0.
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    /**
     * 打开拨号盘，号码已填好
     */
    public static void callphone(String phone, Context context) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static void showSoftKeyboard(View view) {
        getInputMethodManager(view).showSoftInput(view, 0);
    }

    public static void hideSoftKeyboard(View view) {
        getInputMethodManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager getInputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static PackageInfo getPackageInfo() {
        try {
            return AppContext.getInstance().getPackageManager()
                    .getPackageInfo(AppContext.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing entry for the app's own package becomes an unchecked exception, so both
            // version getters either return a value or throw without a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
