/*
 * Keeps the signed-in user as JSON in a private preferences file and caches it in a static field,
 * so getUser parses only until a user is found. isLogin, getUserId and getAppToken all derive from
 * getUser. updateUserCache and logout change memory and disk together, while generatedGust changes
 * memory only. Advert lists are stored whole and filtered by slot on every read.
 */
package com.evravex.app.improve.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.evravex.app.AppContext;
import com.evravex.app.bean.ApiAdvert;
import com.evravex.app.bean.User;
import com.evravex.app.improve.app.AppOperator;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 账户辅助类：登录用户、令牌与广告位缓存，保存在本地偏好设置里
 */
public final class AccountHelper {
    private static final String PREF_NAME = "account";
    private static final String KEY_USER = "user";
    private static final String KEY_ADVERTS = "adverts";

    private static User sUser;

    private static SharedPreferences getPreferences() {
        return AppContext.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        return getUserId() > 0;
    }

    public static long getUserId() {
        User user = getUser();
        return user == null || user.getUserid() == null ? 0 : user.getUserid();
    }

    public static User getUser() {
        // If no user is stored and the parse yields null, sUser stays null and the next call reads
        // preferences again.
        if (sUser == null) {
            sUser = AppOperator.createGson().fromJson(getPreferences().getString(KEY_USER, null), User.class);
        }
        return sUser;
    }

    public static String getAppToken() {
        User user = getUser();
        // With no user this gives an empty string; a user without a token gives whatever
        // getApptoken holds, possibly null.
        return user == null ? "" : user.getApptoken();
    }

    public static void updateUserCache(User user) {
        sUser = user;
        // Memory is updated at once, and the disk write is applied asynchronously.
        getPreferences().edit().putString(KEY_USER, AppOperator.createGson().toJson(user)).apply();
    }

    /**
     * 未登录时生成一个游客账户，只保存在内存里，不算登录
     */
    public static void generatedGust() {
        User guest = new User();
        // Gives a six-digit suffix from 100000 to 999999; for example, nextInt returning 42 makes
        // guest100042. No userid is set, so isLogin stays false.
        guest.setMobile("guest" + (100000 + new Random().nextInt(900000)));
        sUser = guest;
    }

    public static void logout(View view, Runnable runnable) {
        sUser = null;
        getPreferences().edit().remove(KEY_USER).apply();
        // The runnable is posted to the view's queue, so it runs on the UI thread after this call
        // returns.
        view.post(runnable);
    }

    public static void updateAdvers(List<ApiAdvert> adverts) {
        getPreferences().edit().putString(KEY_ADVERTS, AppOperator.createGson().toJson(adverts)).apply();
    }

    /**
     * 从缓存里读取某个广告位的广告，没有时返回空列表
     */
    public static List<ApiAdvert> getAdvers(String number) {
        List<ApiAdvert> adverts = AppOperator.createGson().fromJson(getPreferences().getString(KEY_ADVERTS, null),
                new TypeToken<List<ApiAdvert>>() {
                }.getType());
        List<ApiAdvert> result = new ArrayList<>();
        if (adverts != null) {
            for (ApiAdvert advert : adverts) {
                // Example: with cached adverts numbered "1", "2", "1", getAdvers("1") returns the
                // two "1" entries in order, and a null or unknown number gives an empty list.
                if (number != null && number.equals(advert.getNumber())) {
                    result.add(advert);
                }
            }
        }
        return result;
    }
}
